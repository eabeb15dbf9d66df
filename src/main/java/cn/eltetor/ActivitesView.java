/*
 * Extends the activity-list view with three more results: the activity groups, one activity's
 * details and an ActivitesSataBean, each handed over already parsed.
 */
package cn.eltetor;

import com.galvovex.fangcheng.activites.bean.ActivitesDetailsBean;
import com.galvovex.fangcheng.activites.bean.ActivitesGroupBean;
import com.galvovex.fangcheng.activites.bean.ActivitesListBean;
import com.galvovex.fangcheng.activites.bean.ActivitesSataBean;

import java.util.ArrayList;

public interface ActivitesView extends ActivitesListView {

    void getActivitesGroup(ArrayList<ActivitesGroupBean> groups);

    void getActivitesDetailsData(ActivitesDetailsBean data);

    void getActivitesSataData(ActivitesSataBean data);
}
