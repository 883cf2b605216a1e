// Stand-in for the com.sinco.api client library: an operator's registration counts.
package com.sinco.api.domain;

public class OperatorRelationList {
    private int userRegisterCount;
    private int storeRegisterCount;
    private int goodsRegisterCount;
    private int operatorRegisterCount;
    private int storeRegisterUserCount;
    private int cnRegisterUserCount;
    private int cnStoreRegisterUserCount;

    public int getUserRegisterCount() {
        return userRegisterCount;
    }

    public int getStoreRegisterCount() {
        return storeRegisterCount;
    }

    public int getGoodsRegisterCount() {
        return goodsRegisterCount;
    }

    public int getOperatorRegisterCount() {
        return operatorRegisterCount;
    }

    public int getStoreRegisterUserCount() {
        return storeRegisterUserCount;
    }

    public int getCnRegisterUserCount() {
        return cnRegisterUserCount;
    }

    public int getCnStoreRegisterUserCount() {
        return cnStoreRegisterUserCount;
    }
}
