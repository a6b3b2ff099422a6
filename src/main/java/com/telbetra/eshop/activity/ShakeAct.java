package com.telbetra.eshop.activity;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.widget.TextView;

import com.telbetra.api.APICallBack;
import com.telbetra.api.LocalAPI;
import com.telbetra.eshop.R;
import com.telbetra.eshop.YCO;
import com.telbetra.eshop.base.BaseActivity;
import com.telbetra.eshop.manage.UsrCacheManager;
import com.telbetra.eshop.model.yaoyiyao.GetYaoYiYaoTimesParam;
import com.telbetra.eshop.model.yaoyiyao.GetYaoYiYaoTimesReturn;
import com.telbetra.eshop.model.yaoyiyao.StartYaoYiYaoParam;
import com.telbetra.eshop.model.yaoyiyao.StartYaoYiYaoReturn;
import com.telbetra.eshop.util.StrUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 摇一摇: shaking the phone starts a draw (Yaoyiyao.startyaoyiyao) and shows its result and the
 * draws left today (Yaoyiyao.getyaoyiyaotimes on opening). With none left it says so and draws
 * nothing. Opened from the home page's shake button (logged in) and the web page's toShake.
 */
@EActivity(R.layout.activity_shake)
public class ShakeAct extends BaseActivity {

	/** Acceleration (m/s², gravity included) on any axis that counts as a shake. */
	private static final float SHAKE_THRESHOLD = 17;

	private Activity act;
	private SensorManager sensorManager;
	private Vibrator mVibrator;
	/** Draws left today; -1 until the server has said. */
	private int times = -1;
	/** True from a shake until its draw has answered, so one shake starts one draw. */
	private boolean drawing = false;

	@ViewById
	TextView txtTimes; // 剩余次数
	@ViewById
	TextView txtResult; // 摇奖结果

	private SensorEventListener shakeListener = new SensorEventListener() {

		@Override
		public void onSensorChanged(SensorEvent event) {
			float x = event.values[0];
			float y = event.values[1];
			float z = event.values[2];
			if (Math.abs(x) > SHAKE_THRESHOLD || Math.abs(y) > SHAKE_THRESHOLD
					|| Math.abs(z) > SHAKE_THRESHOLD) {
				shake();
			}
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	};

	@AfterViews
	void initUI() {
		act = this;
		titleBar.setCenterTitle("摇一摇");
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		mVibrator = (Vibrator) act.getApplicationContext().getSystemService(Service.VIBRATOR_SERVICE);
		getTimes();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (accelerometer != null) {
			sensorManager.registerListener(shakeListener, accelerometer, SensorManager.SENSOR_DELAY_UI);
		}
	}

	@Override
	protected void onPause() {
		sensorManager.unregisterListener(shakeListener);
		super.onPause();
	}

	/** 今日剩余次数 */
	private void getTimes() {
		GetYaoYiYaoTimesParam param = new GetYaoYiYaoTimesParam();
		param.setUserid(StrUtil.null2Str(UsrCacheManager.getUserId(act)));
		LocalAPI.yaoyiyao_getyaoyiyaotimes(act, param, new APICallBack<GetYaoYiYaoTimesReturn>() {

			@Override
			public void success(GetYaoYiYaoTimesReturn result) {
				showTimes(StrUtil.null2Str(result.getTimes()));
			}

			@Override
			public void error(String error) {
				YCO._TOAST(act, error);
			}
		});
	}

	/** One shake: a draw if any are left, else the message that none are. */
	void shake() {
		if (drawing) {
			return;
		}
		if (times == 0) {
			txtResult.setText("今天的摇一摇次数已用完，明天再来吧");
			return;
		}
		drawing = true;
		mVibrator.vibrate(300);
		txtResult.setText("正在摇奖…");
		StartYaoYiYaoParam param = new StartYaoYiYaoParam();
		param.setUserid(StrUtil.null2Str(UsrCacheManager.getUserId(act)));
		LocalAPI.yaoyiyao_startyaoyiyao(act, param, new APICallBack<StartYaoYiYaoReturn>() {

			@Override
			public void success(StartYaoYiYaoReturn result) {
				drawing = false;
				txtResult.setText(StrUtil.null2Str(result.getMsg()));
				showTimes(StrUtil.null2Str(result.getTimes()));
			}

			@Override
			public void error(String error) {
				drawing = false;
				txtResult.setText(StrUtil.null2Str(error));
			}

			@Override
			public void stop() {
				drawing = false;
			}
		});
	}

	private void showTimes(String left) {
		times = StrUtil.str2Int(left);
		txtTimes.setText("今天还有" + times + "次机会");
		if (times == 0 && !drawing && txtResult.getText().length() == 0) {
			txtResult.setText("今天的摇一摇次数已用完，明天再来吧");
		}
	}
}
