/*
 * Main menu with four tiles. One continues list mode in DetailActivity at the saved Utils.index.
 * Two open MListActivity, for all riddles (type 0) or for favorites (type 2). One opens random
 * mode in DetailActivity (type 1). onCreate also starts a thread that loads the shared data early,
 * so later screens usually find Utils.dataList ready.
 */
package com.obletra;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.my.ui.Win8ImageView;

public class MainActivity extends Activity implements Runnable {

	private Win8ImageView leftTop, leftBottom, right, bottom;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu);
		leftTop = (Win8ImageView) findViewById(R.id.leftTop);
		leftTop.setOnClickIntent(new Win8ImageView.OnViewClick() {

			@Override
			public void onClick() {
				// 继续上次答题的题目
				Intent i = new Intent(MainActivity.this, DetailActivity.class);
				i.putExtra("type", 0);
				// Resumes list mode at the riddle saved by the detail screen. The saved index is read
				// by init, which the background thread may not have run yet.
				if(Utils.dataList == null){
					Utils.init(MainActivity.this);
				}
				i.putExtra("index", Utils.index);
				startActivity(i);
			}
		});
		leftBottom = (Win8ImageView) findViewById(R.id.leftBottom);
		leftBottom.setOnClickIntent(new Win8ImageView.OnViewClick() {

			@Override
			public void onClick() {
				// 列表模式
				Intent i = new Intent(MainActivity.this, MListActivity.class);
				i.putExtra("type", 0);
				startActivity(i);
			}
		});
		right = (Win8ImageView) findViewById(R.id.right);
		right.setOnClickIntent(new Win8ImageView.OnViewClick() {

			@Override
			public void onClick() {
				// 收藏夹
				Intent i = new Intent(MainActivity.this, MListActivity.class);
				i.putExtra("type", 2);
				startActivity(i);
			}
		});
		bottom = (Win8ImageView) findViewById(R.id.bottom);
		bottom.setOnClickIntent(new Win8ImageView.OnViewClick() {

			@Override
			public void onClick() {
				// 随机模式
				Intent i = new Intent(MainActivity.this, DetailActivity.class);
				// No index is passed, so DetailActivity defaults it to 0 and draws a random row
				// regardless.
				i.putExtra("type", 1);
				startActivity(i);
			}
		});
		new Thread(this).start();
	}

	@Override
	public void run() {
		// This check, like the ones in the continue tile and the other screens, keeps init from
		// running again once dataList exists.
		if(Utils.dataList == null){
			Utils.init(this);
		}
	}

}
