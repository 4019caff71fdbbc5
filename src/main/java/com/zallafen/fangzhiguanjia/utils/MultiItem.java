/*
 * A plain data holder for a multi-type list entry, built on SmartMultiEntity. Each instance
 * carries whichever of these fields its caller sets; the rest stay at their defaults (null, false
 * or 0). It does no validation and makes no copies, so values go in and come out exactly as given.
 */
package com.zallafen.fangzhiguanjia.utils;

import com.zallafen.fangzhiguanjia.bean.HQXP;
import com.zallafen.fangzhiguanjia.bean.Hot;
import com.zallafen.fangzhiguanjia.okhttputils.Advertisings;

import java.util.ArrayList;
import java.util.List;

import wjj.com.myrecyclerview.entity.SmartMultiEntity;

public class MultiItem extends SmartMultiEntity {

    private String name;
    private String img;

    private ArrayList<Integer> imgs_fuwu;
    private ArrayList<String> imgs_ad;
    private long time;
    /**
     * Promotion and new-product lists share the HQXP.DataBean element type and are kept in
     * separate fields.
     */
    private List<HQXP.DataBean> data_prom;
    private List<HQXP.DataBean> data_newP;
    /**
     * Banner entries use the element type declared in Advertisings.Getdata.
     */
    private List<Advertisings.Getdata.DataBean> data_banner;
    private ArrayList<String> names_fuwu;
    private List<Hot.DataBean> data_hot;

    /**
     * Exposed through isFirst and setFirst and false until set.
     */
    private boolean First;

    /**
     * The getters return the stored references, so changing a returned list also changes what
     * every other holder of this instance sees.
     */
    public boolean isFirst() {
        return First;
    }

    public void setFirst(boolean first) {
        this.First = first;
    }

    public List<Hot.DataBean> getData_hot() {
        return data_hot;
    }

    public void setData_hot(List<Hot.DataBean> data_hot) {
        this.data_hot = data_hot;
    }

    public ArrayList<String> getNames_fuwu() {
        return names_fuwu;
    }

    public void setNames_fuwu(ArrayList<String> names_fuwu) {
        this.names_fuwu = names_fuwu;
    }

    public List<Advertisings.Getdata.DataBean> getData_banner() {
        return data_banner;
    }

    public void setData_banner(List<Advertisings.Getdata.DataBean> data_banner) {
        this.data_banner = data_banner;
    }

    public List<HQXP.DataBean> getData_newP() {
        return data_newP;
    }

    public void setData_newP(List<HQXP.DataBean> data_newP) {
        this.data_newP = data_newP;
    }

    public List<HQXP.DataBean> getData_prom() {
        return data_prom;
    }

    public void setData_prom(List<HQXP.DataBean> data_prom) {
        this.data_prom = data_prom;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public ArrayList<String> getImgs_ad() {
        return imgs_ad;
    }

    public void setImgs_ad(ArrayList<String> imgs_ad) {
        this.imgs_ad = imgs_ad;
    }

    public ArrayList<Integer> getImgs_fuwu() {
        return imgs_fuwu;
    }

    public void setImgs_fuwu(ArrayList<Integer> imgs_fuwu) {
        this.imgs_fuwu = imgs_fuwu;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
