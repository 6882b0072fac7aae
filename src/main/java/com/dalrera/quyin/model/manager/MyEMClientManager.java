/*
 * Wraps the Hyphenate chat client (EMClient) for the app in a singleton that is created on first
 * use and starts PlayingService as it is built. init sets up the SDK once in the main process.
 * registerAccount and login then use the device-derived user ID, and sendAction sends text to the
 * friend ID stored in MyPreferenceManager. The phone-connect status is saved through
 * MyPreferenceManager and reported through TencentReportManager. The login flag and the
 * phone-connect listener are kept only in memory on this instance.
 */
package com.dalrera.quyin.model.manager;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.exceptions.HyphenateException;
import com.dalrera.quyin.model.bean.MyEMMessage;
import com.dalrera.quyin.model.service.PlayingService;
import com.dalrera.quyin.ui.listener.OnPhoneConnectListener;

public class MyEMClientManager {
	
	/**
	 * 环信使用
	 */
	private final String TAG = "PhoneConnectManager";	
	private static MyEMClientManager mInstance;
	/**
	 * Set only after EMClient.init has run in the main process, so later init calls skip the SDK
	 * setup.
	 */
	private boolean isEaseInit = false;
	/**
	 * Changed only through setLogin; the login method never updates it.
	 */
	private boolean login = false;
	
	/**
	 * Holds the most recent message built by sendAction and is replaced on every send.
	 */
	private EMMessage message;
	private String mChatId;

	private EMConversation mConversation;	
	
	/**
	 * Getting the manager for the first time also starts PlayingService, and this needs
	 * QuyinApplication.onCreate to have set its static instance already.
	 */
	private MyEMClientManager(){
		Intent intent = new Intent(QuyinApplication.getInstance(), PlayingService.class);
		QuyinApplication.getInstance().startService(intent);

	}
	
	public static MyEMClientManager getInstance(){
		if(mInstance ==null) {
			mInstance = new MyEMClientManager();
		}
		return mInstance;
	}
	
	public void init(){		
		// getAppName finds the process name for this pid. A secondary process such as "pkg:remote"
		// does not match the package name "pkg", so the SDK is set up only in the main process.
		int pid = android.os.Process.myPid();	
        String processAppName = QuyinApplication.getInstance().getAppName(pid);
        // 只在主进程中初始化一次
        if (processAppName != null
        		&& processAppName.equalsIgnoreCase(QuyinApplication.getInstance().getPackageName())
        		&& !isEaseInit) {
        	EMOptions options = new EMOptions();
        	// With auto-login off, no session is restored at startup; login must be called
        	// explicitly.
        	options.setAutoLogin(false);
        	options.setRequireAck(true);
        	EMClient.getInstance().init(QuyinApplication.getInstance(), options);
            EMClient.getInstance().setDebugMode(true);
            	isEaseInit = true;  	
        }
	}



	
	public void initConversation(){
		
		// The chat ID is the device-derived user ID. The third argument, true, asks the chat
		// manager to create the conversation if it does not exist.
		mChatId = QuyinApplication.getInstance().getUserID();
		mConversation = EMClient.getInstance().chatManager().getConversation(mChatId,EMConversation.EMConversationType.Chat,true);			

	}
	
	public void setListner(EMMessageListener listner) {
		Log.i(TAG, "-----已经设置了环信监听-------");
		EMClient.getInstance().chatManager().addMessageListener(listner);
	}
	
	public void removeListner(EMMessageListener listner) {	
		EMClient.getInstance().chatManager().removeMessageListener(listner);
	}
	
	public void login(EMCallBack calback) {
		Log.i(TAG, "----login-------");
		// When the user ID is null, nothing is sent and the callback is never invoked.
		String username = QuyinApplication.getInstance().getUserID();	
		if(username!=null){
			// Uses the same password constant as registerAccount, so an account created there can
			// sign in here.
			EMClient.getInstance().login(username, "EASEMOB_PASSWORD_PLACEHOLDER", calback);
		}

	}

	
	public void registerAccount() {
		// createAccount is a blocking call that throws HyphenateException, so it runs on its own
		// thread. A failure is only printed along with its error code.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					EMClient.getInstance().createAccount(QuyinApplication.getInstance().getUserID(), "EASEMOB_PASSWORD_PLACEHOLDER");
					Log.i(TAG, QuyinApplication.getInstance().getUserID()+"--注册成功--");
				} catch (HyphenateException e) {
					e.printStackTrace();
					int errorCode=e.getErrorCode();
					switch (errorCode) {
						
					}

				}
			}
		}).start();
	}
	
	public void sendAction(MyEMMessage strMessage){
		
		// A null friend ID, which is the preference default, means no message is built or sent.
		String id = getFriendID();	
		Log.i(TAG, "发给谁？对方的ID都是空的吗"+id);
		if(id!=null){
			// The message text is strMessage.toString(), so whatever MyEMMessage renders there is
			// the whole payload.
			message = EMMessage.createTxtSendMessage(strMessage.toString(), id);
			EMClient.getInstance().chatManager().sendMessage(message);
			Log.i(TAG, "----发了一条消息-----"+strMessage);	
			Log.i(TAG, "----getCurrentUser-----"+EMClient.getInstance().getCurrentUser());	
			Log.i(TAG, "----message.getFrom()-----"+message.getFrom());	
			Log.i(TAG, "----message.getMsgId()-----"+message.getMsgId());	
			Log.i(TAG, "----message.getUserName()-----"+message.getUserName());	
			Log.i(TAG, "----message.getBody()-----"+message.getBody());	
			
			// The status callback only logs success, progress and the error code.
			message.setMessageStatusCallback(new EMCallBack() {
				@Override
				public void onSuccess() {
					Log.i(TAG, "----sendAction--onSuccess-----");	
				}
				
				@Override
				public void onProgress(int progress, String status) {
					Log.i(TAG, "----sendAction---onProgress----");						
				}
				
				@Override
				public void onError(int code, String error) {
					Log.i(TAG, "----sendAction--onError-----"+code);						
				}
			});
		}

	}
	
	/* ***
	 * 公共存储使用
	 * */
	public String getFriendID(){
		Log.i(TAG, "---getFriendID--"+MyPreferenceManager.getInstance().getFriendId());
		// Reads the preference a second time rather than reusing the value logged above.
		return MyPreferenceManager.getInstance().getFriendId();
	}
	
	public void setFriendID(Context ctx,String id){	
		Log.i(TAG, "---setFriendID--"+id);
		
		MyPreferenceManager.getInstance().setFriendId(id);
		
		
	}
	
	
	public boolean isLogin() {
		return login;
	}

	public void setLogin(boolean login) {
		this.login = login;
	}
	
	public boolean isPhoneConnected(Context context){
		return MyPreferenceManager.getInstance().getPhoneConnectStatus();
	}
	
	/**
	 * Reports "begin" or "end" to TencentReportManager first, then saves the flag that
	 * isPhoneConnected reads back.
	 */
	public void setPhoneConnected(Context context,boolean isConnected){
		if (isConnected){
			TencentReportManager.getInstance(context).trackPhoneConnect("begin");
		}else{
			TencentReportManager.getInstance(context).trackPhoneConnect("end");
		}
		MyPreferenceManager.getInstance().setPhoneConnectStatus(isConnected);
	}
	
	/**
	 * @return the mChatId
	 */
	public String getmChatId() {
		return mChatId;
	}
	
	public OnPhoneConnectListener getPhoneConnectListener() {
		return phoneConnectListener;
	}
	

	public void setPhoneConnectListener(
			OnPhoneConnectListener phoneConnectListener) {
		this.phoneConnectListener = phoneConnectListener;
	}


	public EMConversation getmConversation() {
		return mConversation;
	}
	
	/**
	 * Only stored and returned here; nothing in this class calls it.
	 */
	private OnPhoneConnectListener phoneConnectListener;
	
}
