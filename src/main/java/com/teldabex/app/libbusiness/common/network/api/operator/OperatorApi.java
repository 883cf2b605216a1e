/*
 * Operator status codes, the call for the operator's profile, and plain classes that reply data is
 * decoded into.
 */
package com.teldabex.app.libbusiness.common.network.api.operator;

import com.android.volley.Request;
import com.teldabex.app.libbusiness.common.network.api.NetClient;

public interface OperatorApi {
    /**
     * PageNavigator.enterOperator opens the completion page for 0, the examine page for 1, and the
     * main page for any other status.
     */
    int STATUS_INCOMPLETE = 0;
    int STATUS_EXAMINING = 1;

    Request getOperatorInfo(NetClient.OnResponse<OperatorBasicInfo> response);

    class OperatorBasicInfo {
        public int status;
        public int level;
        public String levelName;
        public String operatorName;
        public String operatorCode;
        /**
         * Boxed fields such as this can hold null, while the primitive ones default to 0 or false.
         */
        public Double totalAmount;
        public Double o2oTotalAmount;
        public Double b2cTotalAmount;
        public Integer todayVipNumber;
        public String invitationCode;
        public int inviteNumber;
        public String name;
        public String sex;
        public String mobile;
        public String address;
        public String idCard;
        public String nation;
        public String area;
        public String bankName;
        public String subBankName;
        public String bankNo;
        public String organizationNo;
        public String registrationNo;
        public String taxNo;
    }

    class MerchantRebate {
        public long storeId;
        public String title;
        public String mobile;
        public double tradeAmount;
        public double consumptionRebate;
        public boolean forTaRegisterUserEnable;
    }
}
