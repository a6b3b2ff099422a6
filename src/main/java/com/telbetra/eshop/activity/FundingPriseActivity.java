package com.telbetra.eshop.activity;

import android.widget.ListView;

import com.telbetra.eshop.R;
import com.telbetra.eshop.adapter.FundingPriseAdapter;
import com.telbetra.eshop.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 抽奖号码: the raffle numbers of a support tier, opened from the tier's button on the project
 * detail screen. Like the other crowdfunding screens the rows are index strings, "0" to "4",
 * one funding_prise_item each. Nothing is fetched here.
 */
@EActivity(R.layout.activity_funding_prise)
public class FundingPriseActivity extends BaseActivity {

	private List<String> data = new ArrayList<String>();
	@ViewById
	ListView listPrise; // 抽奖号码

	@AfterViews
	void initData() {
		titleBar.setCenterTitle("抽奖号码");
		for (int i = 0; i < 5; i++) {
			data.add(i + "");
		}
		FundingPriseAdapter adapter = new FundingPriseAdapter(this, data);
		listPrise.setAdapter(adapter);
	}
}
