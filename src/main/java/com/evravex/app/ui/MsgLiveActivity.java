/*
 * Runs a chat-room test loop for an IM user created at startup, as a guest if no one is logged in.
 * Pressing send reads a period in minutes and starts a cycle on the main-thread handler: fetch a
 * comma-separated room-id list from the server, show it in mEdtRooms, then a worker thread joins
 * each room five seconds apart and optionally posts a text message. The cycle reposts itself every
 * heart milliseconds. onDestroy clears pending posts and logs the user out.
 */
package com.evravex.app.ui;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.evravex.app.R;
import com.evravex.app.api.remote.IMApi;
import com.evravex.app.improve.account.AccountHelper;
import com.evravex.app.improve.app.AppOperator;
import com.evravex.app.improve.base.activities.BaseBackActivity;
import com.evravex.app.improve.bean.base.ResultBean;
import com.evravex.app.improve.im.TextMsg;
import com.evravex.app.improve.im.UserManager;
import com.evravex.app.util.StringUtils;
import com.loopj.android.http.TextHttpResponseHandler;
import com.xiaomi.mimc.MIMCUser;

import java.lang.reflect.Type;

import org.apache.http.Header;

/**
 * 聊天室测试
 * 
 */
public class MsgLiveActivity extends BaseBackActivity  {

	/**
	 * mEdtRooms holds the server's room-id list and is read back by sendLiveMessage; mEdtLog is an
	 * append-only log.
	 */
	private EditText mEdtRooms, mEdtSendMsg, mEdtLog,mEdtHeart;
	private CheckBox mChkHeart,mChkAuotCreate, mChkOldVersion;

	/**
	 * Created while the activity is constructed on the main thread, so every post runs on the UI
	 * thread, including the one from the worker thread in sendLiveMessage.
	 */
	private Handler handler = new Handler();
	/**
	 * Cycle period in milliseconds, set from minutes when send is pressed.
	 */
	private int heart;
	private MIMCUser IMuser;

	@Override
	protected int getContentView() {
		return R.layout.activity_msglive;
	}
	
	@Override
	protected void initWidget() {
		mEdtRooms = (EditText)findViewById(R.id.edt_rooms);
		mEdtSendMsg = (EditText)findViewById(R.id.edt_sendmsg);
		mEdtHeart = (EditText)findViewById(R.id.edt_heart);
		mChkHeart = (CheckBox)findViewById(R.id.chk_heart);
		mChkHeart.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// With the checkbox checked, the message field is hidden because sendLiveMessage
				// sends no text unless the old-version box is also checked.
				mEdtSendMsg.setVisibility(isChecked?View.INVISIBLE:View.VISIBLE);
			}
		});
		mChkAuotCreate = (CheckBox)findViewById(R.id.chk_autocreate);
		mChkOldVersion = (CheckBox)findViewById(R.id.chk_oldversion);
		mEdtLog = (EditText)findViewById(R.id.edt_log);
		findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The button stays disabled after a valid start, so the cycle can only be started
				// once; it is re-enabled only when the period fails to parse.
				v.setEnabled(false);
				try {
					// Example: "2" gives 2 × 60 × 1000 = 120000 ms; a non-number such as "" or
					// "1.5" throws and nothing is scheduled.
					heart = 60*1000*Integer.valueOf(mEdtHeart.getText().toString());
				} catch (NumberFormatException e) {
					v.setEnabled(true);
					return;
				}
				handler.postDelayed(runnable, 500);
			}
		});
		
		fakeLogin();
	}

	// 周期性获取房间列表，间隔为 heart 毫秒
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			try {
				getChatLiveRooms();
				// The repost happens only if getChatLiveRooms returns normally; a thrown exception
				// is caught and the cycle stops.
				handler.postDelayed(this, heart);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	// 获取房间列表
	private void getChatLiveRooms(){
		IMApi.getchatliverooms(new TextHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				Type type = new TypeToken<ResultBean>() {}.getType();
				try{
	    			ResultBean resultBean = AppOperator.createGson().fromJson(responseString, type);
					if (resultBean.isSuccess()) {
						// The message must already be in mEdtRooms before sendLiveMessage runs,
						// because that method reads the ids from the field.
						mEdtRooms.setText(resultBean.getMessage());
						sendLiveMessage();
					} else {
						Toast.makeText(MsgLiveActivity.this, resultBean.getMessage(), Toast.LENGTH_SHORT).show();
					}
	    		}catch(Exception e){
	    			e.printStackTrace();
	    		}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				
			}
		});
	}
	
	@Override
	public void onDestroy() {
		// A null token removes every pending post, both the cycle and sendoneover, so none runs
		// after destroy.
		handler.removeCallbacksAndMessages(null);
		if (IMuser != null) {
			IMuser.logout();
		}
		super.onDestroy();
	}

	private Runnable quitchatroomrunnable = new Runnable() {
		@Override
		public void run() {
				
		}
	};

	private Runnable sendoneover = new Runnable() {
		@Override
		public void run() {
			addLog("******"+mEdtRooms.getText().toString());
		}
	};

	private void fakeLogin(){
		// Without a login a guest account stands in, as in the live rooms.
		if (!AccountHelper.isLogin()) {
			AccountHelper.generatedGust();
		}
		// The IM user is keyed by the account's mobile number and must be logged in before
		// joinChatRoom uses it.
		IMuser = UserManager.getInstance().newUser(AccountHelper.getUser().getMobile());
		IMuser.login();
	}
	
	private void sendLiveMessage(){
		final String msgcontent = mEdtRooms.getText().toString();
		// Example: "101,102" gives two rooms; "101, 102" gives " 102", which joinChatRoom cannot
		// parse and skips.
		final String[] split = msgcontent.split(",");
		String msg = "";
		// The text is sent if the old-version box is checked or the heart box is unchecked;
		// otherwise it stays empty and rooms are only joined.
		if(mChkOldVersion.isChecked()){
			msg = mEdtSendMsg.getText().toString();
		}
		if(!mChkHeart.isChecked()){
			msg = mEdtSendMsg.getText().toString();
		}
		final String finalMsg = msg;
		new Thread(){
			@Override
			public void run() {
				super.run();
				for (String item:split) {
					try {
						joinChatRoom(item,finalMsg);
						// Each room takes five seconds, so with n ids the thread runs for about 5n
						// seconds.
						sleep(5000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				// Posted to the main-thread handler because addLog touches views.
				handler.postDelayed(sendoneover, 200);
			}
		}.start();
	}

	// rid is the room's group (topic id); an empty text only joins it
	private void joinChatRoom(String rid,final String sendmsg){
		long topicId;
		try {
			// Non-numeric ids, including an empty one from an empty list, are skipped.
			topicId = Long.valueOf(rid);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return;
		}
		IMuser.joinUnlimitedGroup(topicId, null);
		if (!TextUtils.isEmpty(sendmsg)) {
			TextMsg msg = new TextMsg();
			msg.setMsg(sendmsg);
			UserManager.getInstance().sendGroupMsg(topicId, msg);
		}
	}
	
	private void addLog(String str){
		mEdtLog.append("\n"+StringUtils.getCurrentTimeStr()+str);
		// Moving the cursor to the end keeps the newest line visible.
		mEdtLog.setSelection(mEdtLog.getText().length());
	}

}
