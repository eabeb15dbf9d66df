/*
 * List adapter that shows one text row for each QR code entry it is given. Each row's label is the
 * same base text, numbered when there is more than one entry. getView inflates qr_code_item only
 * for a new row, keeps a Butterknife-bound holder in the view's tag, and on reuse only resets the
 * label text.
 */
package com.galvovex.fangcheng.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.bean.QRCodeBean;

import java.util.List;

public class QRCodeAdapter extends BaseAdapter {
    List<QRCodeBean.ListBean> list;
    Context context;

    public QRCodeAdapter(Context mContext, List<QRCodeBean.ListBean> scanQrJson2Str) {
        this.list = scanQrJson2Str;
        this.context = mContext;
    }

    @Override
    public int getCount() {
        // An empty list gives zero rows; the list must be non-null, since size() is called on it
        // directly.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row gets a fresh holder stored as its tag; a recycled row gets back the holder
        // stored when it was first inflated.
        QrCodeViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.qr_code_item, null);
            holder = new QrCodeViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (QrCodeViewHolder) convertView.getTag();
        }
        // With zero or one entry the label has no number. Otherwise rows are numbered from 1, so
        // position 2 shows the base text followed by 3.
        if (list.size() <= 1) {
            holder.dialog_scan_qr.setText("识别二维码");
        } else {
            holder.dialog_scan_qr.setText("识别二维码" + (position + 1));
        }
        return convertView;
    }

    public class QrCodeViewHolder {
        @BindView(R.id.dialog_scan_qr)
        TextView dialog_scan_qr;

        public QrCodeViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
