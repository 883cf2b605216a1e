/*
 * Handles WeChat callbacks through ShareSDK's WechatHandlerActivity: a message request from WeChat
 * brings up this app through its own launch intent, and a show-message request toasts the extInfo
 * text when the message carries an app-extend object.
 */
package com.teldabex.operator.wxapi;

import android.content.Intent;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity {


    @Override
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    	Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(getPackageName());
    	startActivity(iLaunchMyself);

    }


    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        // These checks guard the cast below; a null message, null media object or any other media
        // type is ignored without feedback.
        if (msg != null && msg.mediaObject != null
                && (msg.mediaObject instanceof WXAppExtendObject)) {
            WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
            Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
        }
    }
}
