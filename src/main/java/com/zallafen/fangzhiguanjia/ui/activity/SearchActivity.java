/*
 * Keeps a search history in a local SQLite file and sends each search to a screen chosen by the
 * user's stored identity. initView opens info.db and fills the list from the user table through
 * replaceList, creating the table when the first query fails. The search button and the history
 * rows both use the same identity check to pick the next screen, and the delete text empties the
 * table and refreshes the list. One database handle serves every query helper and is closed in
 * onDestroy.
 */
package com.zallafen.fangzhiguanjia.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.widget.CursorAdapter;
import android.support.v4.widget.SimpleCursorAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zallafen.fangzhiguanjia.R;
import com.zallafen.fangzhiguanjia.ui.view.ClearEditText;
import com.zallafen.fangzhiguanjia.ui.view.MyImageView;
import com.zallafen.fangzhiguanjia.utils.Utils;

import java.util.ArrayList;

public class SearchActivity extends Base  {

	private MyImageView left;
	private ClearEditText edtSearch;
	private Utils utils;
	private ArrayList<String> edt;

	private Intent it;

	private ListView lvHis;
	private TextView txtDel;
	private MyImageView right;
	private SQLiteDatabase DB;
	/**
	 * Read once in initParms from shared preferences, and -1 when the key is absent, which sends
	 * searches to the login screen.
	 */
	private int identityid;
	private SharedPreferences getshare;



	@Override
	public void widgetClick(View v) {

	}

	@Override
	public void initParms(Intent parms) {
		utils = new Utils();
		edt = new ArrayList<>();
		getshare = utils.getshare(getApplicationContext());
		identityid = getshare.getInt("identityid", -1);
	}

	@Override
	public int bindLayout() {
		return R.layout.fragment_search;
	}

	@Override
	public void initView(View view) {
		left = $(R.id.left);
		edtSearch = $(R.id.edt_search);
		lvHis = $(R.id.lv_his);
		txtDel = $(R.id.txt_del);
		right = $(R.id.right);
		initView();
	}

	@Override
	public void setListener() {
		left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}


	private void initView(){
		// Opened here and reused by create, insert, select, delete and deleteall, so none of them
		// may run before this line or after onDestroy closes the handle.
		DB = SQLiteDatabase.openOrCreateDatabase(getFilesDir() + "/info.db", null);
		// On a fresh file the user table does not exist yet, so the first query throws and the
		// table is created before the retry.
		try {
			replaceList();
		} catch (Exception e) {
			create();
			replaceList();
		}
		txtDel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				deleteall();
				replaceList();
			}
		});
		right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final String name = edtSearch.getText().toString();
				// Empty text is refused with a toast, and nothing is stored or opened.
				if (!TextUtils.isEmpty(name)) {
					try {
						// The term is saved before navigating, so the history already shows it
						// when the user comes back; a failed insert creates the table and tries
						// once more.
						edt.add(name);
						insert(name);
					} catch (Exception e) {
						create();
						insert(name);
					}
					replaceList();
					// For example, identityid 2 opens CgActivity and 1 opens MarketActicity, both
					// with the term, while -1 opens LoginActivity without it; any other value only
					// saves the search.
					if (identityid == 2) {
						it = new Intent(getApplicationContext(), CgActivity.class);
						it.addFlags(11);
						it.putExtra("search_name", name);
						startActivity(it);

					}
					if (identityid == 1) {
						it = new Intent(getApplicationContext(),
								MarketActicity.class);
						it.addFlags(11);
						it.putExtra("search_name", name);
						startActivity(it);

					}
					if (identityid == -1) {
						it = new Intent(getApplicationContext(),
								LoginActivity.class);
						startActivity(it);

					}
				} else {
					showToast("搜索不能为空");
				}
			}
		});
	}


	/**
	 * Each call builds a new adapter over a fresh cursor, so every refresh shows the current table
	 * contents.
	 */
	public void replaceList() {
		Cursor cursor = select();
		// CursorAdapter requires a column named _id, which is why select reads _id along with
		// username.
		SimpleCursorAdapter adapter = new SimpleCursorAdapter(this,
				R.layout.recode, cursor,
				new String[]{"username"},
				new int[]{R.id.tv_username},
				CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
		lvHis.setAdapter(adapter);
		lvHis.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tapped row's text, not the cursor, supplies the term. It is copied into the
				// search box and routed by the same identity rules as the search button, without
				// being saved again.
				TextView txt = (TextView) view.findViewById(R.id.tv_username);
				String s = txt.getText().toString();
				edtSearch.setText(s);
				if (identityid == 2) {
					it = new Intent(getApplicationContext(), CgActivity.class);
					it.addFlags(11);
					it.putExtra("search_name", s);
					startActivity(it);

				}
				if (identityid == 1) {
					it = new Intent(getApplicationContext(),
							MarketActicity.class);
					it.addFlags(11);
					it.putExtra("search_name", s);
					startActivity(it);

				}
				if (identityid == -1) {
					it = new Intent(getApplicationContext(),
							LoginActivity.class);
					startActivity(it);

				}
			}
		});
	}

	/**
	 * 创建数据库表
	 */
	public void create() {
		String createSql = "create table user(_id integer primary key autoincrement,username)";
		DB.execSQL(createSql);

	}

	/**
	 * 插入数据
	 */
	public void insert(String username) {
		String insertSql = "insert into user(username) values(?)";
		DB.execSQL(insertSql, new String[]{username});
	}

	public Cursor select() {
		String selectSql = "select _id,username from user";
		return DB.rawQuery(selectSql, null);
	}

	/**
	 * 按id删除
	 */

	public void delete(String id) {
		String deleteSql = "delete from user where _id=?";
		DB.execSQL(deleteSql, new String[]{id});
		// Besides the row, delete also empties the in-memory list of terms typed in this session.
		if (edt != null) {
			edt.clear();
		}
	}

	/**
	 * 删除表中所有数据
	 */
	public void deleteall() {
		String deleteSql = "delete from user ";
		DB.execSQL(deleteSql);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the handle opened in initView.
		DB.close();
	}

}
