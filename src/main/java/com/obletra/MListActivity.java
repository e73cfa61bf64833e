/*
 * Lists riddles, either all of them (type 0) or the favorites (type 2). onCreate starts a thread
 * running run(), which loads Utils data if needed and builds dataList, then posts OVER. In list
 * mode dataList is the shared Utils.dataList; in favorites it is a new list of the rows named by
 * Utils.collect. The handler then builds the adapter on the main thread and scrolls to index.
 * Tapping a row opens DetailActivity for a result. A long press in favorites removes the entry,
 * and leaving saves the change.
 */
package com.obletra;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.solleNex.b.AdBanner;

import java.util.ArrayList;
import java.util.HashMap;

public class MListActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, Runnable {
	private ListView mainListView;
	private ImageView returnView;
	private TextView emptyView;
	private SimpleAdapter listAdapter;
	private ArrayList<HashMap<String, Object>> dataList;
	private AdBanner adBanner;

	private int index = 0;
	/**
	 * 0:列表 2:我的收藏
	 */
	private int type;
	final int OVER = 1;
	final int limit = 30;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list);

		type = getIntent().getIntExtra("type", 0);

		emptyView = (TextView) findViewById(R.id.listEmptyView);
		if (type == 0) {
			// List mode opens scrolled to the position last saved by the detail screen.
			index = Utils.index;
			((TextView) findViewById(R.id.msgTitleView)).setText("列表模式");
		} else if (type == 2) {
			index = 0;
			((TextView) findViewById(R.id.msgTitleView)).setText("我的收藏");
			if(Utils.isFirst){
				//显示操作提示
				Toast.makeText(this, "长按删除题目!", Toast.LENGTH_SHORT).show();
			}
		}

		returnView = (ImageView) findViewById(R.id.listReturnView);
		returnView.setOnClickListener(this);

		mainListView = (ListView) findViewById(R.id.mainListView);
		mainListView.setOnItemClickListener(this);
		mainListView.setOnItemLongClickListener(this);
		mainListView.setEmptyView(emptyView);

		LinearLayout listAdContainer = (LinearLayout) findViewById(R.id.listAdContainer);
		adBanner = new AdBanner(this);
		adBanner.setAppKey("YOUR_AD_APP_KEY");
		listAdContainer.addView(adBanner);

		// Loading runs off the main thread, so views are touched only through the handler or
		// runOnUiThread.
		new Thread(this).start();
	}

	@Override
	public void onClick(View v) {
		if (v == returnView) {
			mFinish();
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		if (type == 2) {
			// Position indexes collect and dataList alike, because loadCollectData builds dataList
			// in collect's order. Removing from both keeps them aligned: with collect
			// ["4","17","9"], a long press at position 1 drops "17" and row 17.
			Utils.collect.remove(position);
			dataList.remove(position);
			Toast.makeText(this, "成功删除条目!", Toast.LENGTH_SHORT).show();
			if (dataList.size() <= 0) {
				emptyView.setText("您的收藏夹为空!");
			}
			listAdapter.notifyDataSetChanged();
		}
		return true;
	}

	private void mFinish() {
		// Only favorites mode changes stored data here, so only then is it saved.
		if (type == 2) {
			Utils.save(this);
		}
		if (adBanner != null) {
			adBanner.destroy();
		}
		finish();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int tindex,
			long id) {
		// In favorites mode this position is an index into Utils.collect, which DetailActivity
		// turns into a row.
		index = tindex;
		Intent i = new Intent(this, DetailActivity.class);
		i.putExtra("index", index);
		i.putExtra("type", type);
		this.startActivityForResult(i, 1);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 监听返回键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			mFinish();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1) {
			// The index returned by DetailActivity lands the list on the riddle last viewed. The
			// current selection is used only when that extra is absent.
			int selected=data.getIntExtra("index",mainListView.getSelectedItemPosition());
			mainListView.setSelection(selected);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void run() {
		if (Utils.dataList == null) {
			Utils.init(this);
		}
		if (type == 0) {
			dataList = Utils.dataList;
		} else if (type == 2) {
			loadCollectData();
		}
		handler.sendEmptyMessage(OVER);
	}

	/**
	 * The handler field is created while the activity is built on the main thread, so this
	 * callback runs there.
	 */
	private Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			if (msg.what == OVER) {
				// Each row's ItemTitle fills the contentView text of a list_item.
				listAdapter = new SimpleAdapter(MListActivity.this, dataList,
						R.layout.list_item, new String[] { "ItemTitle" },
						new int[] { R.id.contentView });
				mainListView.setAdapter(listAdapter);
				mainListView.setSelection(index);
			}
			return false;
		}
	});
	public void loadCollectData() {
		dataList = new ArrayList<HashMap<String, Object>>();
		if (Utils.collect.size() <= 0) {
			// This runs on the worker thread, and views may only be touched on the main thread.
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					emptyView.setText("您的收藏夹为空!");
				}
			});
		} else {
			// Each collect entry is a decimal row number, so "17" picks row 17 of Utils.dataList.
			for (String sIndex : Utils.collect) {
				int index = Integer.parseInt(sIndex);
				HashMap<String, Object> data = Utils.dataList.get(index);				
				dataList.add(data);
			}
		}
	}
}
