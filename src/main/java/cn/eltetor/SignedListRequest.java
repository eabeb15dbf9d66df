/*
 * Runs once an app token is available: it signs the tip-off list query, sends it through Retrofit,
 * and hands the reply to ListResponseCallback. The presenter, cursor (lastFileID, rowNumber) and
 * classifyID fixed at construction are reused by that callback for retries and reports.
 */
package cn.eltetor;

import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.WebViewUtils;
import com.galvovex.fangcheng.util.StringUtils;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import retrofit2.Call;

class SignedListRequest implements RequestCallback<String> {



    /**
     * Package-visible because ListResponseCallback reads these fields to retry and report.
     */
    final TipOffPresenter presenter;
    final String lastFileID;
    final String rowNumber;
    final int classifyID;

    SignedListRequest(final TipOffPresenter presenter, final String lastFileID, final String rowNumber, final int classifyID) {
        this.presenter = presenter;
        this.lastFileID = lastFileID;
        this.rowNumber = rowNumber;
        this.classifyID = classifyID;
    }

    @Override
    public void onStart() {

    }


    /**
     * A failed token fetch sends no list request.
     */
    @Override
    public void onFailure(String result) {
    }

    @Override
    public void onSuccess(String result) {


        HashMap<String, String> params = ApiUrls.buildCommonParams();
        String tenant = params.get("tenant");
        String nonce = params.get("nonce");
        String timeStamp = params.get("timeStamp");
        String version = params.get("version");
        String deviceID = params.get("deviceID");
        String source = params.get("source");
        String appVersion = params.get("appVersion");
        String resVersion = params.get("resVersion");
        String uid = params.get("uid");
        // A reporterID of zero or less adds nothing to the signed string, matching buildListUrl,
        // which then drops the reporterID parameter.
        String reporterIDStr = presenter.reporterID>0?(""+presenter.reporterID):"";
        String signed = "";

        try {
            String path = StringUtils.getSignKey(result, "/api/getTipOffList");

            // The signed text is the fields joined with no separator in this fixed order, so
            // reordering or adding a field changes the signature.
            signed = SignUtil.sign(path, tenant + nonce
                    + timeStamp + version + appVersion+resVersion+uid+reporterIDStr+ lastFileID
                    + rowNumber + deviceID + source);


            ApiService apiService = ServiceFactory.createService(ApiService.class);



            final String url = presenter.buildListUrl(params.get("sid"), classifyID, lastFileID, rowNumber, deviceID, source, uid, signed);

            Call requestCall = apiService.getTipOffList(StringUtils.buildRequestUrl(url, null),
                    tenant, result, timeStamp, nonce, version, appVersion,url, WebViewUtils.buildUserAgent());

            // result, the token, is passed to the getTipOffList call and also to the callback,
            // which reads it only on an HTTP error.
            requestCall.enqueue(new ListResponseCallback(this, nonce, deviceID, result));

        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
    }
}
