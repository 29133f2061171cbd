package com.google.appinventor.components.runtime;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.appinventor.components.runtime.util.YailList;
import com.google.appinventor.components.runtime.util.YailProcedure;
import com.tencent.connect.UnionInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * QQ互联
 * <div>登录QQ、第三方用户自主分享、获取QQ用户信息内容特有的接口集合。</div>
 */

public class QQConnect extends AndroidNonvisibleComponent implements ActivityResultListener{
	
	/**
	 * Log tag for this component.
	 */
	public static final String TAG = "QQConnect";

	public Context mContext;
	//开发者可自主选择APP_ID
	public String APP_ID="";
	//腾讯开放平台sdk入口类Tencent
	public Tencent mTencent;
	public ShareListener shareListener;
	public LoginListener loginListener;

	/**
	 * 键值对列表转Bundle
	 * @param values 由[键, 值]列表组成的列表
	 * @return 包含所有键值的Bundle
	 */
	private Bundle toBundle(final YailList values){
		// Each item of values must itself be a two-item list of [key, value]. Both parts are
		// stored as strings through toString(). A repeated key keeps the last value. A non-list
		// item or one with fewer than two parts throws.
		Bundle params = new Bundle();
		final Object[] pairs = values.toArray();
		for (int i = 0; i < pairs.length; i++) {
			final Object[] pair = ((YailList) pairs[i]).toArray();
			params.putString(pair[0].toString(), pair[1].toString());
		}
		return params;
	}
	
	public QQConnect(ComponentContainer container){
	    super(container.$form());
		this.mContext = container.$context();
		loginListener = new LoginListener();
		shareListener = new ShareListener();
		// These are the same request codes that resultReturned routes. A code that is not
		// registered here never reaches resultReturned.
		form.registerForActivityResult(this, 11101);
		form.registerForActivityResult(this, 10102);
		form.registerForActivityResult(this, 10103);
		form.registerForActivityResult(this, 10104);
		form.registerForActivityResult(this, 11103);
		//初始化Tencent
		mTencent = Tencent.createInstance(APP_ID, form);
	}

	/**
	 * <p>获取/设置QQ互联APPID</p>
	 * @return 返回APPID
	 */
	public String APP_ID() {
		return APP_ID;
	}
	
	/**
	 * 设置QQ互联APPID，空白或未改变时忽略
	 * @param appId QQ互联APPID
	 */
    public void APP_ID(String appId) {
		// A null or blank id is ignored, and so is one equal to the current id after trimming.
		// Only a real change replaces the Tencent instance.
		if (appId == null) return;
		appId = appId.trim();
		if(appId.length() > 0) {
			if(!appId.equals(APP_ID)) {
				APP_ID = appId;
				// The old instance is released before it is replaced, so session state held by it
				// does not carry over to the new APP_ID.
				mTencent.releaseResource();
				mTencent = Tencent.createInstance(APP_ID, mContext);
			}
		}
	}

	/**
	 * 判断当前回话是否有效
	 * @return true表示会话有效，false表示会话无效。
	 */
	public boolean CheckSessionValid() {
		// The check is keyed by the current APP_ID, so changing APP_ID changes what this reports.
		return mTencent.checkSessionValid(APP_ID);
	}
	
	/**
	 * 获取AccessToken
	 * @return AccessToken
	 */
	public String AccessToken() {
		return mTencent.getAccessToken();
	}

	/**
	 * 获取OpenId
	 * @return openId
	 */
	public String OpenId() {
		return mTencent.getOpenId();
	}

	/**
	 * 获取过期时间
	 * @return 过期时间
	 */
	public long ExpiresIn() {
		return mTencent.getExpiresIn();
	}

	/**
	 *  读取本地会话信息
	 *  <div>Get保存的会话信息</div>
	 */
	public String LoadSession() {
		// Returns the session saved for the current APP_ID as JSON text.
		return mTencent.loadSession(APP_ID).toString();
	}

	/**
	 *  初始化会话
	 * @param jsonObjectStr 从本地缓存中，读取的jsonObject
	 */
	public void InitSessionCache(String jsonObjectStr) {
		try {
			// Invalid JSON becomes a RuntimeException with a fixed message, and the parser's own
			// message is not kept.
			JSONObject jsonObject = new JSONObject(jsonObjectStr);
			mTencent.initSessionCache(jsonObject);
		} catch (JSONException e) {
			throw new RuntimeException("JSON格式有误！");
		}
	}

	/**
	 * 获取QQToken
	 * @return qq token
	 */
	public Object QQToken() {
		return mTencent.getQQToken();
	}

	/**
	 * 回话是否有效
	 * <div>判断Token是否有效</div>
	 * @return true表示会话有效，false表示会话无效。
	 */
	public boolean IsSessionValid() {
		return mTencent.isSessionValid();
	}

	/**
	 * 会话是否可用
	 * @return true表示会话可用
	 */
	public boolean IsReady() {
		return mTencent.isReady();
	}

	/**
	 * QQ是否安装
	 * <div>判断QQ客户端是否有安装</div>
	 * @return true代表已经安装手机QQ客户端，false代表未安装手机QQ。
	 */
	public boolean IsQQInstalled() {
		return mTencent.isQQInstalled(form);
	}

	/**
	 * 是否支持SSO登录
	 * <div>判断QQ客户端是否支持SSO登录</div>
	 * @return true表示支持SSO登录
	 */
	public boolean IsSupportSSOLogin() {
		return mTencent.isSupportSSOLogin(form);
	}

	/**
	 *  服务端登录，通过scope
	 */
	public void LoginServerSide(String scope) {
	    mTencent.loginServerSide(form, scope, loginListener);
	}

	public void GotUnionid(String objectJson) {
		EventDispatcher.dispatchEvent(this, "GotUnionid", objectJson);
	}

	public void GotUnionidError(String message, int code, String errorDetail) {
		EventDispatcher.dispatchEvent(this, "GotUnionidError", message, code, errorDetail);
	}

	public void GotUnionidFailure(String unionid) {
		EventDispatcher.dispatchEvent(this, "GotUnionidFailure", unionid);
	}

	public void GetUnionid() {
		// A new listener is made for each call. The union id is looked up with the current QQ
		// token, so this is meant to run after a login.
		UnionidListener unionidListener = new UnionidListener(this);
		UnionInfo unionInfo = new UnionInfo(form, mTencent.getQQToken());
		unionInfo.getUnionId(unionidListener);
	}

	/**
	 *  登录，通过scope
	 */
	public void Login(String scope) {
		mTencent.login(form, scope, loginListener);
	}

	/**
	 * 重新认证
	 * @param scope 授权范围
	 */
	public void Reauth(String scope) {
		mTencent.reAuth(form, scope, loginListener);
	}

	/**
	 * 注销
	 * <div>会话状态重置</div>
	 */
	public void Logout() {
		mTencent.logout(mContext);
	}

	/**
	 *  同步请求接口
	 *  @param params	请求参数集合
	 *  @return	请求返回JSONObject
	 */
	public String Request(String graphPath, YailList params, String httpMethod) {
		Bundle bParams = toBundle(params);
		try {
			// Any failure, checked or not, is rethrown as a RuntimeException that carries only the
			// original message.
			return mTencent.request(graphPath, bParams, httpMethod).toString();
		}catch(Exception err){
			throw new RuntimeException(err.getMessage());
		}
	}

	/**
	 *  异步请求接口
	 * @param graphPath 请求路径
	 * @param params 参数
	 * @param httpMethod 请求方法
	 * @return 请求id
	 */
	public int RequestAsync(String graphPath, YailList params, String httpMethod, YailProcedure events, YailProcedure listener) {
		// The id is a random value from 0 to 9,999,999. The same id goes to RequestListener so
		// that RequestSucceed and RequestAsyncError can be matched to this call.
		int requestId = (int) (Math.random() * 10000000);
		RequestListener requestListener = new RequestListener(this, requestId);
		Bundle bParams = toBundle(params);
		mTencent.requestAsync(graphPath, bParams, httpMethod, requestListener, null);
		return requestId;
	}
	/**
	 * 异步请求返回
	 * @param requestId 请求id
	 * @param data json返回数据
	 */
	public void RequestSucceed(int requestId, String data) {
		EventDispatcher.dispatchEvent(this, "RequestSucceed", requestId, data);
	}
	/**
	 * 异步请求失败/错误返回
	 * @param requestId 请求id
	 * @param errorType 错误类型
	 * @param message 错误信息
	 */
	public void RequestAsyncError(int requestId, String errorType, String message) {
		EventDispatcher.dispatchEvent(this, "RequestAsyncError", requestId, errorType, message);
	}

    public String BuildRequestUrl(String graphPath) {
        // The URL needs a live token and openid, so an unusable session throws instead of building
        // a URL with them missing.
        if (!mTencent.isReady()) {
            throw new RuntimeException("当前会话不可用");
        }
        return "https://graph.qq.com/user/" + graphPath + "?access_token="
            + AccessToken() + "&oauth_consumer_key=" + mTencent.getAppId() + "&openid=" + OpenId();
    }

	//QQ分享

	/**
	 * QQ分享回调处理
	 * <div>分享成功，分享失败，分享取消。</div>
	 */
	class ShareListener implements IUiListener {
		private ShareListener() {}

		@Override
		public void onCancel() {
			ShareCancel();
		}

		@Override
		public void onComplete(Object response) {
			// A null response and an empty JSON object both count as failure. Only a non-empty
			// object is reported as success. The response is cast to JSONObject, so any other type
			// throws.
			if (null == response) {
				ShareFailure("");
				return;
			}
			JSONObject jsonResponse = (JSONObject) response;
			if (null != jsonResponse && jsonResponse.length() == 0) {
				ShareFailure(response.toString());
				return;
			}
			ShareSucceed(jsonResponse.toString());
		}

		@Override
		public void onError(UiError e) {
			ShareError(e.errorMessage, e.errorCode, e.errorDetail);
		}
	}
	//QQ登录

	/**
	 * 登录回调处理
	 * <div>登录触发操作(成功,错误,取消)</div>
	 */
	class LoginListener implements IUiListener {
		private LoginListener() {}

		@Override
		public void onCancel() {
			LoginCancel();
		}

		@Override
		public void onComplete(Object response) {
			// The same rule as in sharing: null or an empty object means failure, and only a
			// non-empty JSONObject means success.
			if (null == response) {
				LoginFailure("");
				return;
			}
			JSONObject jsonResponse = (JSONObject) response;
			if (null != jsonResponse && jsonResponse.length() == 0) {
				LoginFailure(response.toString());
				return;
			}
			LoginSucceed(jsonResponse.toString());
		}
		@Override
		public void onError(UiError e) {
			LoginError(e.errorMessage, e.errorCode, e.errorDetail);
		}
	}

	/**
	 * 分享图文消息到QQ。
	 * @param title 分享标题
	 * @param gotourl 这条分享消息被好友点击后的跳转链接。
	 * @param summary 分享内容摘要，为空时不设置
	 * @param remoteurl 图片的远程链接，为空时不设置
	 * @param appName 应用名称，为空时不设置
	 * @param showQZone 是否自动打开qzone
	 */
    public void QQShareDefault(String title, String gotourl, String summary, String remoteurl, String appName, boolean showQZone) {
		// summary, remoteurl and appName must not be null, because isEmpty() is called on them. An
		// empty string leaves the matching key out.
		Bundle params = new Bundle();
		//分享内容类型
		params.putInt("req_type", 1);

		//这条分享消息被好友点击后的跳转URL。
		params.putString("targetUrl", gotourl);
		//分享的标题
		params.putString("title", title);
		//分享的摘要
		if(!summary.isEmpty()) {
			params.putString("summary",  summary);
		}
		//这条分享消息缩略图Url。
		if(!remoteurl.isEmpty()) {
			params.putString("imageUrl",remoteurl );
		}
		//应用名称
		if(!appName.isEmpty()) {
			params.putString("appName",appName);
		}
		//是否自动打开qzone
		if(showQZone)
			params.putInt("cflag", 1);
		else
			params.putInt("cflag", 2);
			//api分享
	 		mTencent.shareToQQ(form, params, shareListener);
    }

	/**
	 * 分享图片
	 *
	 * @param localurl 本地图片路径
	 * @param appName 应用名称，为空时不设置
	 * @param showQZone 是否自动打开qzone
	 */
	public void QQShareImage(String localurl, String appName, boolean showQZone) {
		Bundle params = new Bundle();
		//分享内容类型
		params.putInt("req_type", 5);
		//分享本地地址上得图片。
		params.putString("imageLocalUrl", localurl);
		//应用名称
		if(!appName.isEmpty()) {
			params.putString("appName",appName);
		}
		//是否自动打开qzone
		if(showQZone) params.putInt("cflag", 1);
		else params.putInt("cflag", 2);
		//api分享
		mTencent.shareToQQ(form, params, shareListener);
	}

	/**
	 * 分享音乐
	 *
	 * @param title 分享标题
	 * @param gotourl 这条分享消息被好友点击后的跳转链接。
	 * @param mp3url 音乐链接的Url地址
	 * @param summary 分享内容摘要，为空时不设置
	 * @param remoteurl 图片的远程链接，为空时不设置
	 * @param appName 应用名称，为空时不设置
	 * @param showQZone 是否自动打开qzone
	 */
	public void QQShareMusic(String title, String gotourl, String mp3url, String summary, String remoteurl, String appName, boolean showQZone) {
		Bundle params = new Bundle();
		//分享内容类型
		params.putInt("req_type", 2);
		//这条分享消息被好友点击后的跳转URL。
		params.putString("targetUrl", gotourl);
		//音乐链接的Url地址
		params.putString("audio_url", mp3url);
		//分享的标题
		params.putString("title", title);
		//分享的摘要
		if(!summary.isEmpty()) {
			params.putString("summary", summary);
		}
		//这条分享消息缩略图Url。
		if(!remoteurl.isEmpty()) {
			params.putString("imageUrl", remoteurl);
		}
		//应用名称
		if(!appName.isEmpty()) {
			params.putString("appName", appName);
		}
		//是否自动打开qzone
		if(showQZone) params.putInt("cflag", 1);
		else params.putInt("cflag", 2);
		//api分享
		mTencent.shareToQQ(form, params, shareListener);
	}

	public void QzoneShareImageText(String title, String gotourl, String summary, YailList remoteurl) {
        Bundle params = new Bundle();
        //分享消息类型
        params.putInt("req_type", 1);

        //分享的标题
        params.putString("title", title);
        //分享的跳转URL
        params.putString("targetUrl", gotourl);
        //分享的消息摘要
        if(!summary.isEmpty()) {
			params.putString("summary",summary);
		}
        //分享的图片, 以ArrayList<String>的类型传入，以便支持多张图片
        if (remoteurl.size() != 0) {
			// The list is copied into an ArrayList<String> because putStringArrayList needs that
			// type. An empty list leaves imageUrl unset.
			params.putStringArrayList("imageUrl",new ArrayList<String>(Arrays.asList(remoteurl.toStringArray())));
        }
        mTencent.shareToQzone(form, params, shareListener);
    }

	/**
	 * 分享成功返回
	 * @param data ：返回的信息
	 */
	public void ShareSucceed(String data) {
		EventDispatcher.dispatchEvent(this, "ShareSucceed", data);
	}

	/**
	 * 分享错误返回
	 *
	 * @param data ：返回的错误信息
	 * @param code ：错误码
	 * @param errorDetail ：错误详细
	 */
	public void ShareError(String data, int code, String errorDetail) {
		EventDispatcher.dispatchEvent(this, "ShareError", data, code, errorDetail);
	}

	/**
	 * 取消分享返回
	 */
	public void ShareCancel() {
		EventDispatcher.dispatchEvent(this, "ShareCancel");
	}

	/**
	 * 分享失败返回
	 */
	public void ShareFailure(String data) {
		EventDispatcher.dispatchEvent(this, "ShareFailure", data);
	}

	/**
	 * 登录成功，初始化会话并返回对应信息
	 *
	 * @param data 登录返回的json数据
	 */
	public void LoginSucceed(String data) {
		// The session is initialised before the event fires, so handlers can read AccessToken and
		// OpenId. If data is not valid JSON, this throws and LoginSucceed is never dispatched.
		InitSessionCache(data);
		EventDispatcher.dispatchEvent(this, "LoginSucceed", data);
	}

	/**
	 * 错误返回
	 *
	 * @param data ：错误提示， uiError.errorMessage, uiError.errorCode, uiError.errorDetail <br/>
	 */
	public void LoginError(String data, int code, String errorDetail) {
		EventDispatcher.dispatchEvent(this, "LoginError", data, code, errorDetail);
	}

	/**
	 * 取消返回
	 */
	public void LoginCancel() {
		EventDispatcher.dispatchEvent(this, "LoginCancel");
	}

	/**
	 * 登录失败返回
	 */
	public void LoginFailure(String data) {
		EventDispatcher.dispatchEvent(this, "LoginFailure", data);
	}


	/**
	 * The two checks are independent. Login codes go to onActivityResultData with loginListener,
	 * and share codes go to handleResultData with shareListener. The codes must match those
	 * registered in the constructor.
	 */
	@Override
	public void resultReturned(int requestCode, int resultCode, Intent data) {
		// 登录结果
		if (requestCode == 11101 || requestCode == 10102) {
			Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
		}
		// 分享结果
		if (requestCode == 10103 || requestCode == 10104 || requestCode == 11103) {
			Tencent.handleResultData(data, shareListener);
		}
	}
}
