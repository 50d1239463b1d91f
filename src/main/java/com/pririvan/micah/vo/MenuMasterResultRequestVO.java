/*
 * Request sent from the client with the ordered items, extra free text and a target language.
 * my_order is typed as ArrayList, so callers must pass that concrete class. When serialized with
 * fastjson, each element's key order comes from the JSONField ordinals on
 * MeunMasterOrderRequestItemVO.
 */
package com.pririvan.micah.vo;

import java.util.ArrayList;

/**
 * 客户端向services端发出的请求数据
 */
public class MenuMasterResultRequestVO {

    // 附加信息
    private String extra_information;
    // 点中的列表
    private ArrayList<MeunMasterOrderRequestItemVO> my_order;

    private String target_lan;


    public String getExtra_information() {
        return extra_information;
    }

    public ArrayList<MeunMasterOrderRequestItemVO> getMy_order() {
        return my_order;
    }

    public String getTarget_lan() {
        return target_lan;
    }

    public void setExtra_information(String extra_information) {
        this.extra_information = extra_information;
    }

    public void setMy_order(ArrayList<MeunMasterOrderRequestItemVO> my_order) {
        this.my_order = my_order;
    }

    public void setTarget_lan(String target_lan) {
        this.target_lan = target_lan;
    }
}
