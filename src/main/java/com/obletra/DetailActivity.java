/*
 * Shows one riddle at a time from the shared Utils.dataList. The user can fling left or right to
 * change riddles, reveal the answer, share it, and add it to favorites. The intent's type decides
 * how index maps to a row. List mode uses index directly. Random mode ignores it and draws a
 * random row. Favorites mode treats index as a position in Utils.collect and parses that entry
 * into a row number. updateArticle records the chosen row in showIndex for answer(), and mFinish
 * hands index and type back to the caller.
 */
package com.obletra;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.solleNex.b.AdBanner;
import com.my.ui.Win8ImageView;

import java.util.HashMap;
import java.util.Random;

public class DetailActivity extends Activity  
	implements View.OnClickListener,GestureDetector.OnGestureListener{
	private TextView titleTextView,mainTextView,answerView;
	private Win8ImageView answerBtn,shareBtn;
	private ImageView returnView,favView;
	private GestureDetector detector;
	private AdBanner adBanner;  
	
	private int index;//当前题目索引
	private int type;//显示类型 0列表模式,1随机模式,2我的收藏
	private int showIndex;//当前显示的题目在数据列表中的索引
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail);	
		
		index = getIntent().getIntExtra("index", 0);	
		type = getIntent().getIntExtra("type", 0);
		//第一次启动时，静态资源没有初始化,加载数据
		if(Utils.dataList == null){
			Utils.init(this);
			index = Utils.index;
			type = 0;
		}
		
		returnView = (ImageView) findViewById(R.id.detailReturnView);
		returnView.setOnClickListener(this);
		favView = (ImageView) findViewById(R.id.detailFavView);
		favView.setOnClickListener(this);
		// Favoriting is offered only in list mode, because only there is index itself a row of
		// dataList.
		if(type != 0){
			favView.setVisibility(View.GONE);
		}
		titleTextView = (TextView) findViewById(R.id.detailTitleView);
		mainTextView = (TextView) findViewById(R.id.dMainTextView);
		answerView = (TextView) findViewById(R.id.answerView);
		
		answerBtn = (Win8ImageView) findViewById(R.id.answerBtn);
		answerBtn.setOnClickIntent(new Win8ImageView.OnViewClick() {
			
			@Override
			public void onClick() {
				answer();
			}
		});
		shareBtn = (Win8ImageView) findViewById(R.id.shareBtn);
		shareBtn.setOnClickIntent(new Win8ImageView.OnViewClick() {
			
			@Override
			public void onClick() {
				share();
			}
		});
		LinearLayout detailAdContainer = (LinearLayout) findViewById(R.id.detailAdContainer);
		adBanner = new AdBanner(this);
		adBanner.setAppKey("YOUR_AD_APP_KEY");
		detailAdContainer.addView(adBanner);	
		
		// Touches on the scroll view are passed to the detector, which calls onFling below for
		// swipes.
		detector = new GestureDetector(this);			
		ScrollView mainScrollView = (ScrollView) findViewById(R.id.mainScrollView);
		mainScrollView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return detector.onTouchEvent(event);
			}
		});
				
		updateArticle();		
		//显示操作索引教程
		if(Utils.isFirst){
			Toast.makeText(this, "左右滑动可切换题目!", Toast.LENGTH_LONG).show();
			Utils.isFirst = false;
		}
	}	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.detailReturnView:
			mFinish();
			break;
		case R.id.detailFavView:			
			// The boolean from addCollect picks the toast: true for a newly added riddle, false
			// for one already in favorites.
			if(Utils.addCollect(index)){
				Toast.makeText(this, "成功添加到收藏夹", Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(this, "已经添加到收藏夹", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}
	/**
	 * 结束activity并处理额外操作
	 */
	private void mFinish(){
		Intent i = new Intent();
		// MListActivity reads this index in onActivityResult to reselect the row last viewed.
		i.putExtra("index", index);
		i.putExtra("type", type);
		setResult(20, i);
		// Only list mode saves its position, so the menu's continue tile resumes at the last
		// riddle seen in list mode.
		if(type == 0){
			Utils.index = index;	
			Utils.save(this);
		}
		if(adBanner != null){
			adBanner.destroy();  
		}
		finish();
	}
	/**
	 * 显示文章
	 */
	public void updateArticle(){
		int mIndex = index;
		if(type == 1){
			// Favorites example: with collect ["4","17"] and index 1, the row is 17 and the title
			// reads 第18题, because titles are 1-based.
			mIndex = new Random().nextInt(Utils.dataList.size());
		}else if(type == 2){
			mIndex = Integer.parseInt(Utils.collect.get(index));
		}
		showIndex = mIndex;
		HashMap<String, Object> data = Utils.dataList.get(mIndex);
		titleTextView.setText("第"+(mIndex+1)+"题");
		mainTextView.setText((String)data.get("ItemTitle"));
		// Clearing the answer keeps the previous riddle's answer hidden until the answer button is
		// pressed again.
		answerView.setText("");
	}
	public void answer(){
		if(type==0||type==1){
			// Random mode must read showIndex, because index does not identify the random row that
			// is on screen.
			HashMap<String, Object> data = Utils.dataList.get(type == 1 ? showIndex : index);
			answerView.setText((String)data.get("ItemAnswer"));
		}else if(type == 2){
			HashMap<String, Object> data = Utils.dataList.get(Integer.parseInt(Utils.collect.get(index)));
			answerView.setText((String)data.get("ItemAnswer"));
		}
	}
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}
	final int distance = 100;//最小移动距离
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		//向左移动
		if(e1.getX() - e2.getX() > distance){
			next();
		}else if(e2.getX() - e1.getX() > distance){//向右
			previous();
		}
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
	private void previous(){
		// This lower bound applies in every mode.
		if(index<=0){
			Toast.makeText(this, "已经是第一道啦!", Toast.LENGTH_SHORT).show();
		}else{
			index--;
			updateArticle();
		}
	}
	private void next(){
		// Random mode has no upper bound here, since index only counts swipes. Favorites are
		// bounded by collect size, so 2 favorites allow index 0 and 1.
		if(type==0){
			if(index >= Utils.dataList.size()-1){
				Toast.makeText(this, "已是最后一道啦!", Toast.LENGTH_SHORT).show();
				return;
			}
		}else if(type==2){			
			if(index >= Utils.collect.size()-1){
				Toast.makeText(this, "已是最后一道啦!", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		index++;
		updateArticle();
	}
	/**
	 * 分享
	 */
	private void share(){
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain"); 
		intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
		StringBuffer sb = new StringBuffer();
		sb.append("题目：");
		sb.append(mainTextView.getText().toString());
		sb.append("\n");
		sb.append("答案：");
		// The answer view is empty until answer() has run, so sharing before that sends a blank
		// answer.
		sb.append(answerView.getText().toString());
		intent.putExtra(Intent.EXTRA_TEXT, sb.toString());
		startActivity(Intent.createChooser(intent, getTitle()));
		if(type == 0){
			Utils.index = index;
			Utils.save(this);
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 监听返回键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back goes through mFinish so the result is set, and the position saved in list mode,
			// before the activity finishes.
			mFinish();			
			return false;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}
}
