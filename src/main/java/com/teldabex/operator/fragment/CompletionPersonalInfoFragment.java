/*
 * Collects an operator's personal and bank details, validates them, and submits them through the
 * base class's submit. initLayout binds the input views and routes taps on the sex, region and
 * submit views to onClick. The sex dialog and region picker store the user's choices in the sex
 * field, in addressDef, and in the tag of operationAdd. checkData reads those values together with
 * the edit texts, builds the inherited info object, and calls submit only after every check
 * passes.
 */
package com.teldabex.operator.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.libs.org.select.address.picker.AddressInitTask;
import com.libs.org.select.address.picker.mode.Area;
import com.teldabex.app.libbusiness.common.fragment.module.operator.BaseOperatorCompletionPersonalInfoFragment;
import com.teldabex.app.libbusiness.common.network.api.operator.OperatorApi;
import com.teldabex.app.libbusiness.common.utils.ListUtils;
import com.teldabex.app.libbusiness.common.widget.BottomListDialog;
import com.teldabex.operator.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 完善个人信息
 */
@SuppressWarnings("WeakerAccess")
public class CompletionPersonalInfoFragment extends BaseOperatorCompletionPersonalInfoFragment implements View.OnClickListener {


    private EditText name;//姓名
    private EditText addID;//身份证
    private EditText mobile;//手机号
    private EditText nation;//民族
    private EditText bankID;//银行账号
    private EditText bankAdd;//开户支行
    private EditText bankName;//开户行
    private TextView operationAdd;//运营地

    /**
     * Holds "1" or "2" as text, derived from the sex dialog's position. It stays "1" (男) if the
     * user never opens the dialog.
     */
    private String sex = "1";//默认男
    /**
     * Replaced only by non-empty nation text. A blank field therefore submits "汉", or keeps the
     * last non-empty entry from an earlier attempt.
     */
    private String nationVal = "汉";

    /**
     * Checks run in a fixed order and stop at the first failure. First, each required field is
     * checked for emptiness, all sharing one message. Next comes the ID length, then the mobile
     * pattern. The mobile must be "1" followed by exactly ten digits: "13800138000" passes, while
     * "1380013800" with ten digits fails. A new info object is built only when everything passes.
     */
    private void checkData() {
        String nameStr = name.getText().toString();
        String addressStr = operationAdd.getText().toString();
        String mobileStr = mobile.getText().toString();
        String addIDStr = addID.getText().toString();
        String nationTemp = nation.getText().toString();
        if (!TextUtils.isEmpty(nationTemp)) nationVal = nationTemp;
        String bankAddStr = bankAdd.getText().toString();
        String bankIDStr = bankID.getText().toString();
        String bankNameStr = bankName.getText().toString();
        if (TextUtils.isEmpty(nameStr)) {//姓名
            showToast("请完善个人信息");
        } else if (TextUtils.isEmpty(addressStr)) {//运营地
            showToast("请完善个人信息");
        } else if (TextUtils.isEmpty(mobileStr)) {//手机号
            showToast("请完善个人信息");
        } else if (TextUtils.isEmpty(nationVal)) {//民族
            showToast("请完善个人信息");
        } else if (TextUtils.isEmpty(bankAddStr)) {//开户支行
            showToast("请完善个人信息");
        } else if (TextUtils.isEmpty(bankIDStr)) {//银行账户
            showToast("请完善个人信息");
        } else if (TextUtils.isEmpty(addIDStr)) {//身份证号
            showToast("请完善个人信息");
        } else if (TextUtils.isEmpty(bankNameStr)) {//开户行
            showToast("请完善个人信息");
        } else if (!(addIDStr.length() == 15 || addIDStr.length() == 18)) {
            showToast("您输入的身份证号码有误");
        } else if (!match("^1\\d{10}$", mobileStr)) {
            showToast("您输入的手机号码有误");
        } else {
            info = new OperatorApi.OperatorBasicInfo();
            info.name = nameStr;
            info.mobile = mobileStr;
            info.idCard = addIDStr;
            info.nation = nationVal;
            info.subBankName = bankAddStr;
            info.bankNo = bankIDStr;
            info.sex = sex;
            // Stores the area id kept in the tag, not the displayed text. The picker sets the text
            // and tag together, so the emptiness check on the region text also guarantees a tag is
            // present.
            info.area = (String) operationAdd.getTag();
            info.bankName = bankNameStr;
            submit();
        }

    }

    /**
     * Compiles the pattern on each call. matches() must cover the whole string, so partial matches
     * fail.
     */
    private boolean match(String regex, String str) {
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_completion_personal_information, null);
    }

    @Override
    protected void initLayout(View v) {
        name = v.findViewById(R.id.name);
        operationAdd = v.findViewById(R.id.operationAdd);
        addID = v.findViewById(R.id.addID);
        mobile = v.findViewById(R.id.mobile);
        bankAdd = v.findViewById(R.id.bankAdd);
        bankID = v.findViewById(R.id.bankID);
        nation = v.findViewById(R.id.nation);
        bankName = v.findViewById(R.id.bankName);

        TextView operatorLevel = v.findViewById(R.id.level);
        // Shows the inherited operatorLevel value in a label that the user cannot edit.
        operatorLevel.setText(this.operatorLevel);
        v.findViewById(R.id.operationAdd).setOnClickListener(this);
        v.findViewById(R.id.nation).setOnClickListener(this);
        v.findViewById(R.id.sex).setOnClickListener(this);
        v.findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {
        // Every view routed here must be a TextView, since the cast runs before the switch; a
        // Button qualifies.
        final TextView textView = (TextView) v;
        switch (v.getId()) {
            case R.id.sex:
                BottomListDialog dialog = new BottomListDialog(getActivity());
                dialog.setMenuList(ListUtils.arrToList(new String[]{"男", "女"}));
                dialog.setOnItemSelectedListener(new BottomListDialog.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int position, String item) {
                        // Dialog position 0 becomes "1" (男) and position 1 becomes "2" (女). The
                        // tapped view shows the chosen text.
                        sex = String.valueOf(position + 1);
                        textView.setText(item);
                    }
                });
                dialog.show();
                break;
            case R.id.operationAdd:
                AddressInitTask task = new AddressInitTask(getActivity());
                // Passes the last chosen names as the picker's starting point, or empty strings
                // for levels not chosen yet, so reopening starts at the previous selection.
                task.execute(addressDef[0] != null ? addressDef[0].getAreaName() : "",
                        addressDef[1] != null ? addressDef[1].getAreaName() : "",
                        addressDef[2] != null ? addressDef[2].getAreaName() : "");
                task.showDialog();
                task.setSelectAddress(new AddressInitTask.OnSelectAddress() {
                    @Override
                    public void selected(Area area) {
                    }

                    @Override
                    public void selected(Area... areas) {
                        // Only a full three-level selection is kept; anything else leaves the
                        // previous state. With areas A, B and C the label reads "A,B C", and the
                        // tag holds C's id.
                        if (areas.length == 3) {
                            addressDef[0] = areas[0];
                            addressDef[1] = areas[1];
                            addressDef[2] = areas[2];
                            operationAdd.setText(addressDef[0].getAreaName() + "," + addressDef[1].getAreaName() + " " + addressDef[2].getAreaName());
                            operationAdd.setTag(addressDef[2].getAreaId());
                        }
                    }
                });
                break;
            case R.id.btn_submit:
                checkData();
                break;
            default:
                break;
        }
    }

    /**
     * The last chosen area at each of three levels. Entries stay null until the picker returns a
     * full selection.
     */
    private Area[] addressDef = new Area[3];
}
