/*
 * Collects a suggestion and a contact entry and submits them together with the stored phone
 * number. The submit button runs checkContent, which requires both fields to be non-empty after
 * trimming, and then sendFeedBack posts them. The server's retCode goes to JudgeHandleHelper,
 * whose success callback toasts and closes the page and whose error callback asks the user to
 * submit again.
 */
package com.huawei.smartflux.Activity.CenterActivity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.huawei.smartflux.Base.BaseActivity;
import com.huawei.smartflux.Bean.MyStringCallback;
import com.huawei.smartflux.ContextUrl.Connect;
import com.huawei.smartflux.InterFace.MyInterFaceUtile;
import com.huawei.smartflux.MyApplication;
import com.huawei.smartflux.R;
import com.huawei.smartflux.Utils.JudgeHandleHelper;
import com.huawei.smartflux.Utils.ToastUtils;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 留言反馈界面
 */
public class FeedBackActivity extends BaseActivity {

	private EditText etSuggestion;
	private EditText etUserAcount;

	@Override
	public void initView() {
		setContentView(R.layout.activity_feed);
		TextView whiteMidleTitle = (TextView) findViewById(R.id.white_title_text_middle);
		etSuggestion = (EditText) findViewById(R.id.feed_et_suggestion);
		etUserAcount = (EditText) findViewById(R.id.feed_et_useracount);
		
		// Only this button gets a listener, so onInnerClick handles just its id.
		findViewById(R.id.feed_btn).setOnClickListener(this);

		whiteMidleTitle.setText("意见反馈");
	}

	@Override
	public void initListener() {
		
	}

	@Override
	public void initData() {
		
	}
	
	@Override
	public void onInnerClick(View v) {
		switch (v.getId()) {
		case R.id.feed_btn:
			//检测数据
			checkContent();
			break;

		default:
			break;
		}
	}
	
	/**
	 * 检测留言内容
	 */
	private void checkContent() {
		String content = etSuggestion.getText().toString().trim();
		String usetAcount = etUserAcount.getText().toString().trim();
		// The suggestion is checked before the contact, so when both are empty only the suggestion
		// toast appears.
		if (TextUtils.isEmpty(content)) {
			ToastUtils.showToast(mContext, "建议不能为空啦！");
		} else {
			if (TextUtils.isEmpty(usetAcount)) {
				ToastUtils.showToast(mContext, "请留下联系方式，可能获取流量包哦~");
			} else {
				String phoneString = MyApplication.getUserPhoneNumber();
				//开始向服务器端传输数据
				sendFeedBack(phoneString,content, usetAcount);
			}
		}
	}
	/**
	 * 数据交互，发送留言建议信息
	 * @param phoneNumber
	 * @param content
	 * @param userAcount
	 */
	private void sendFeedBack(String phoneNumber,String content,String userAcount) {
		Connect.getInstance().sendFeedBack(this,phoneNumber, content, userAcount, new MyStringCallback(mContext) {
			@Override
			public void onSuccess(Response<String> response) {
				try {
					JSONObject obj = new JSONObject(response.body());
					// The code is read from "retCode"; optString yields an empty string when the
					// key is absent, and that value goes to judgeErrCode unchanged.
					String errCode = obj.optString("retCode");
					JudgeHandleHelper.judgeErrCode(errCode, new MyInterFaceUtile.ErrCodeCallBack() {
						@Override
						public void errCode_Success() {
							ToastUtils.showToast(mContext, "提交成功！");
							thisActivity.finish();
						}
						
						@Override
						public void errCode_Err() {
							ToastUtils.showToast(mContext, "抱歉提交失败,请重新提交");
						}
					});
				} catch (JSONException e) {
					// A body that is not JSON only prints the stack trace; the page stays open and
					// no message is shown.
					e.printStackTrace();
				}
			}
			
		});
	}
	
}
