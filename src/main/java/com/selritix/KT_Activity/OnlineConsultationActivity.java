/*
 * Runs a consultation screen that either composes a new question with up to three gallery pictures
 * or shows an existing question read-only. Without a "content_id" extra, the commit button sends
 * an LY0001 request. On ret code "0" the returned content id goes to handler case 1, which uploads
 * the filled picture slots with WJ0002, and handlerGetContent then opens ChatActivity. With a
 * "content_id" extra, InitData fetches the question with LY0004, handlerGetContent fills the
 * fields, and DownImgAsyncTask downloads the photos into the slots. Network callbacks talk to the
 * screen only through Messages posted to the two Handlers, and they share the progress dialog mPd.
 */
package com.selritix.KT_Activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.selritix.BaseActivity.BaseActivity;
import com.selritix.Common.HttpAsyncJsonCallBackByResponse;
import com.selritix.Common.NetUtil;
import com.selritix.Entity.BaseResponse;
import com.selritix.Entity.ChartGetRequst;
import com.selritix.Entity.ChartGetResponse;
import com.selritix.Entity.ChatDetail;
import com.selritix.Entity.Ph;
import com.selritix.Entity.Photo;
import com.selritix.Entity.Photos;
import com.selritix.Entity.PostMessagePhotos;
import com.selritix.Entity.PostMessagePhotosResponse;
import com.selritix.activity.R;
import com.selritix.tools.AppContext;
import com.selritix.tools.JsonTool;
import com.selritix.tools.MyApplication;
import com.selritix.tools.MyGestureDetector;
import com.selritix.tools.Util;
import com.umeng.analytics.MobclickAgent;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class OnlineConsultationActivity extends BaseActivity
{
	/**
	 * Both buttons are hidden when an existing question is shown; only the compose mode leaves
	 * them visible.
	 */
	private RelativeLayout commit_tv;
	private RelativeLayout look_tv;
	private EditText titile_et;
	private EditText title_content_et;
	private LinearLayout head_back;
	private TextView head_title;
	private TextView tv_back;
	private ImageView add_image_01_iv;
	private ImageView add_image_02_iv;
	private ImageView add_image_03_iv;
	private PostMessagePhotos postMessagePhotos;
	private PostMessagePhotosResponse postMessagePhotosResponse;

	/**
	 * Content id that the photo upload in handler case 1 is sent for; it is taken from the LY0001
	 * response or from cont_id.
	 */
	String contentid = "";
	/**
	 * Each callback dismisses this dialog and sets it to null, so a later callback that also
	 * checks it does nothing.
	 */
	private ProgressDialog mPd;
	/**
	 * File path resolved from the picker's content URI; reset to null after each result so a later
	 * result cannot reuse it.
	 */
	private String pathImage;
	/**
	 * String form of the picture in each slot, made by Util.convertIconToString; an empty string
	 * means the slot is empty, and handler case 1 uploads only non-empty ones.
	 */
	private String IMAGE_1 = "";
	private String IMAGE_2 = "";
	private String IMAGE_3 = "";

	/**
	 * Used both as request codes for the gallery picker and as slot numbers passed to dialog.
	 */
	private final int IMAGE_OPEN_01 = 1;
	private final int IMAGE_OPEN_02 = 2;
	private final int IMAGE_OPEN_03 = 3;
	/**
	 * Null when the starting Intent has no "doctor_id"; that case shows the declaration dialog,
	 * and in view mode it decides whether a slot click opens the picker or the large image.
	 */
	public String doctor_id = null;
	/**
	 * Empty string means compose mode; otherwise it holds the id of the question being shown, as
	 * given in the "content_id" extra.
	 */
	public String cont_id = "";// content_id
	private ScrollView scrollView1;
	private GestureDetector gestureDetector;
	/**
	 * Set to "1", "2" and "3" by DownImgAsyncTask once a downloaded bitmap is in the matching
	 * slot; view-mode click handlers check these before opening ImageShowerActivity.
	 */
	private String flag1 = "0";
	private String flag2 = "0";
	private String flag3 = "0";
	/**
	 * Keys 0 to 2 follow the order of phs and match the three slots; entries are written from the
	 * download task's background thread.
	 */
	HashMap<Integer, String> imgHashMap = new HashMap<Integer, String>();// 图片url集合，点击查看大图时使用
	/**
	 * Filled by the InitData callback just before it posts message 5, so handlerGetContent can
	 * pass it to DownImgAsyncTask.
	 */
	private List<Ph> phs = new ArrayList<Ph>();
	private List<ChartGetResponse> chartGetResponseList = new ArrayList<ChartGetResponse>();
	private String isFromDoctor = null;

	/**
	 * Finds the views and installs listeners; the first set of slot listeners always opens the
	 * picker, and view mode replaces them with listeners that may show the large image instead.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zx_theme);
		mContext = this;
		mPageName = "OnlineConsultationActivity";
		// A missing extra leaves doctor_id null and shows the declaration dialog at once, before
		// the rest of the layout is wired.
		doctor_id = (String) getIntent().getSerializableExtra("doctor_id");
		if (doctor_id == null)
		{
			showDoctorDeclarationAlert();
		}
		commit_tv = (RelativeLayout) findViewById(R.id.commit_tv);
		look_tv = (RelativeLayout) findViewById(R.id.look_tv);
		titile_et = (EditText) findViewById(R.id.titile_et);
		title_content_et = (EditText) findViewById(R.id.title_content_et);

		head_back = (LinearLayout) findViewById(R.id.head_back);
		head_title = (TextView) findViewById(R.id.head_title);
		tv_back = (TextView) findViewById(R.id.tv_back);
		head_back.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				OnlineConsultationActivity.this.finish();
			}
		});

		add_image_01_iv = (ImageView) findViewById(R.id.add_image_01_iv);
		add_image_01_iv.setScaleType(ScaleType.FIT_XY);

		add_image_01_iv.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				// Opens the picker if the slot still shows the placeholder, otherwise asks whether
				// to remove the picture.
				intentForActionPick(v, IMAGE_OPEN_01);
			}
		});

		add_image_02_iv = (ImageView) findViewById(R.id.add_image_02_iv);
		add_image_02_iv.setScaleType(ScaleType.FIT_XY);
		add_image_02_iv.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				intentForActionPick(v, IMAGE_OPEN_02);
			}
		});

		add_image_03_iv = (ImageView) findViewById(R.id.add_image_03_iv);
		add_image_03_iv.setScaleType(ScaleType.FIT_XY);
		add_image_03_iv.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				intentForActionPick(v, IMAGE_OPEN_03);
			}
		});
		// Analytics debug mode is on and automatic activity duration tracking is off for this
		// screen.
		MobclickAgent.setDebugMode(true);
		MobclickAgent.openActivityDurationTrack(false);
		scrollView1 = (ScrollView) findViewById(R.id.scrollView1);
		gestureDetector = new GestureDetector(this, new MyGestureDetector(this, scrollView1));

		// Returning the detector's result means a gesture it consumes is not passed on to the
		// scroll view's own touch handling.
		scrollView1.setOnTouchListener(new OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				return gestureDetector.onTouchEvent(event);
			}
		});
		Util.softInputTouchListener(this, scrollView1);
		MobclickAgent.updateOnlineConfig(this);
		// A content id in the extras switches to view mode: buttons hidden, text fields disabled
		// and the question loaded from the server.
		if (getIntent().getSerializableExtra("content_id") != null)
		{
			cont_id = (String) getIntent().getSerializableExtra("content_id");
			look_tv.setVisibility(View.GONE);
			commit_tv.setVisibility(View.GONE);
			titile_et.setEnabled(false);
			title_content_et.setEnabled(false);
			// With a doctor_id, a click opens the first stored URL in ImageShowerActivity only
			// after the download task has set flag1; without one, the slot behaves as in compose
			// mode.
			add_image_01_iv.setOnClickListener(new OnClickListener()
			{
				public void onClick(View v)
				{
					if (doctor_id != null)
					{
						if (flag1 == "1")
						{
							add_image_01_iv.setScaleType(ScaleType.FIT_XY);
							Intent intent = new Intent(OnlineConsultationActivity.this, ImageShowerActivity.class);
							intent.putExtra("url", imgHashMap.get(0));
							startActivity(intent);
						}
					}
					else
					{
						intentForActionPick(v, IMAGE_OPEN_01);
					}
				}
			});
			add_image_02_iv.setOnClickListener(new OnClickListener()
			{
				public void onClick(View v)
				{
					if (doctor_id != null)
					{
						if (flag2 == "2")
						{
							add_image_02_iv.setScaleType(ScaleType.FIT_XY);
							Intent intent = new Intent(OnlineConsultationActivity.this, ImageShowerActivity.class);
							intent.putExtra("url", imgHashMap.get(1));
							startActivity(intent);
						}
					}
					else
					{
						intentForActionPick(v, IMAGE_OPEN_02);
					}
				}
			});
			add_image_03_iv.setOnClickListener(new OnClickListener()
			{
				public void onClick(View v)
				{
					if (doctor_id != null)
					{
						if (flag3 == "3")
						{
							add_image_03_iv.setScaleType(ScaleType.FIT_XY);
							Intent intent = new Intent(OnlineConsultationActivity.this, ImageShowerActivity.class);
							intent.putExtra("url", imgHashMap.get(2));
							startActivity(intent);
						}
					}
					else
					{
						intentForActionPick(v, IMAGE_OPEN_03);
					}
				}
			});
			// Only starts the LY0004 request; the fields and pictures are filled later, when
			// handlerGetContent receives the result.
			InitData();

			// Passes the same content and doctor ids that handlerGetContent case 1 uses, so both
			// paths open the same chat.
			look_tv.setOnClickListener(new OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					Intent intent = new Intent(OnlineConsultationActivity.this, ChatActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("content_id", cont_id);
					bundle.putSerializable("doctor_id", doctor_id);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			});
		}

		// chatDetail is created once with the listener and reused on every click, with all five
		// fields overwritten before each request.
		commit_tv.setOnClickListener(new OnClickListener()
		{
			ChatDetail chatDetail = new ChatDetail();

			@Override
			public void onClick(View v)
			{
				// An empty cont_id means a new question must be created first; otherwise the click
				// goes straight to the photo step.
				if (cont_id.equals(""))
				{
					if (paramsValidate())
					{
						// The dialog is cancelable. onSuccess and onFailure of the question request
						// dismiss it.
						mPd = ProgressDialog.show(OnlineConsultationActivity.this, "提交中..", "正在上传..请稍后....", true, true);

						// Token and member number come from the stored login properties; appending
						// "" turns each Editable into a String.
						chatDetail.setAccess_token(AppContext.getInstance().getProperty("user.access_token"));
						chatDetail.setDoctor_id(doctor_id);
						chatDetail.setMember_num(AppContext.getInstance().getProperty("user.member_num"));
						chatDetail.setQuestion_title(titile_et.getText() + "");
						chatDetail.setQuestion_content(title_content_et.getText() + "");

						// The request is serialized with code LY0001 and sent through NetUtil;
						// results reach the screen only as Messages to the handlers.
						String json = JsonTool.complexMap2JsonM9ByRequest("LY0001", chatDetail);
						NetUtil.SoapWsProcessRunnableByJsonByResponse(json, new HttpAsyncJsonCallBackByResponse()
						{
							@Override
							public void onFailure()
							{
								if (mPd != null)
								{
									mPd.dismiss();
									mPd = null;
								}
								// A failed request shows the service error toast through
								// handlerGetContent case 1002.
								handlerGetContent.sendEmptyMessage(1002);
							}
							@Override
							public void onSuccess(String retjson, BaseResponse baseResponse)
							{
								if (mPd != null)
								{
									mPd.dismiss();
									mPd = null;
								}
								Message message = new Message();
								message.obj = baseResponse;
								// Ret codes "2001" and "1001" both go to handler case 2001, which
								// calls Util.LogoutListener.
								if (baseResponse.getRet_code().equals("2001")
										|| baseResponse.getRet_code().equals("1001"))
								{
									message.what = 2001;
									handler.sendMessage(message);
								}
								else
								{
									// On "0" the new content id replaces the response as
									// message.obj and what becomes 1; if reading it throws, what
									// stays 0 and the handler's default branch ignores the
									// message.
									if (baseResponse.getRet_code().equals("0"))
									{
										JSONObject json = JsonTool.getResponseJson(retjson);
										try
										{
											String contentId = json.get("content_id") + "";
											message.obj = contentId;
											message.what = 1;
										} catch (Exception e)
										{
										}
									}
									else
									{
										// Any other ret code gives what 2, which the handler's
										// default branch ignores.
										message.what = 2;
									}
									handler.sendMessage(message);
								}
							}
						});
					}
				}
				else
				{
					// For an existing question no obj is set; handler case 1 then takes the id
					// from cont_id.
					Message message = new Message();
					message.what = 1;
					handler.sendMessage(message);
				}
			}
		});
	}

	/**
	 * Fetches the question by cont_id with LY0004 and turns the ret code into a message for
	 * handlerGetContent: 2001 for "2001" or "1001", 1002 for "9995" or "1002", 4 or 5 for "0", and
	 * 6 otherwise; onFailure posts nothing.
	 */
	private void InitData()
	{
		ChartGetRequst chartGetRequst = new ChartGetRequst();
		chartGetRequst.setContent_id(cont_id);
		String json = JsonTool.complexMap2JsonM9ByRequest("LY0004", chartGetRequst);
		NetUtil.SoapWsProcessRunnableByJsonByResponse(json, new HttpAsyncJsonCallBackByResponse()
		{

			@Override
			public void onFailure()
			{

			}

			@Override
			public void onSuccess(String retjson, BaseResponse baseResponse)
			{
				if (mPd != null)
				{
					mPd.dismiss();
					mPd = null;
				}
				// Clears earlier photos so a new result never mixes with entries from an older
				// one.
				phs.clear();
				Message message = new Message();
				// The response stays as obj for cases 2001, 1002 and 6; case 6 needs it to read
				// ret_info.
				message.obj = baseResponse;
				if (baseResponse.getRet_code().equals("2001") || baseResponse.getRet_code().equals("1001"))
				{
					message.what = 2001;
					handlerGetContent.sendMessage(message);

				}
				else
				{
					if (baseResponse.getRet_code().equals("9995") || baseResponse.getRet_code().equals("1002"))
					{
						message.what = 1002;
						handlerGetContent.sendMessage(message);
					}
					else
					{
						if (baseResponse.getRet_code().equals("0"))
						{
							JSONObject json = JsonTool.getResponseJson(retjson);
							ChartGetResponse chartGetResponse = JSON.parseObject(json.toString(), ChartGetResponse.class);
							message.obj = chartGetResponse;
							// The "photos" field is read through its string form; when that parses
							// to null, message 4 fills only the text fields.
							if (JSON.parseObject(json.get("photos") + "") == null)
							{
								message.what = 4;
							}
							else
							{
								message.what = 5;
								json = JSON.parseObject(json.get("photos") + "");
								try
								{
									// "photo" may hold an array or one object; parseArray throws
									// JSONException on a single object, and the catch then parses
									// it as one Ph, so {"photo":{...}} gives a one-item list.
									JSONArray json2 = JSON.parseArray(json.get("photo") + "");
									phs = JSON.parseArray(json2.toJSONString(), Ph.class);
								} catch (JSONException e)
								{
									Ph ar = JSON.parseObject(JSON.parseObject(json.get("photo") + "").toString(), Ph.class);
									phs.clear();
									phs.add(ar);
									e.printStackTrace();
								} catch (Exception e)
								{
									e.printStackTrace();
								}
							}

						}
						else
						{
							message.what = 6;
						}
						handlerGetContent.sendMessage(message);
					}
				}
			}
		});
	}

	/**
	 * Compares the slot's drawable with the placeholder by constant state; a match starts the
	 * gallery pick with the slot's request code, while any other picture leads to the removal
	 * dialog.
	 */
	private void intentForActionPick(View v, final int IMAGE_OPEN)
	{
		ImageView imageView = (ImageView) v;
		if (imageView.getDrawable().getConstantState().equals(getResources().getDrawable(R.drawable.add).getConstantState()))
		{
			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(intent, IMAGE_OPEN);
		}
		else
		{
			dialog(IMAGE_OPEN);
		}
	}

	/**
	 * On confirm, only the slot matching imageOpen gets the placeholder back and an empty string,
	 * so handler case 1 no longer uploads it.
	 */
	protected void dialog(final int imageOpen)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确认移除已添加图片吗？");

		builder.setTitle("提示");

		builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
				if (imageOpen == IMAGE_OPEN_01)
				{
					add_image_01_iv.setImageDrawable(getResources().getDrawable(R.drawable.add));
					IMAGE_1 = "";
				}
				if (imageOpen == IMAGE_OPEN_02)
				{
					add_image_02_iv.setImageDrawable(getResources().getDrawable(R.drawable.add));
					IMAGE_2 = "";
				}
				if (imageOpen == IMAGE_OPEN_03)
				{
					add_image_03_iv.setImageDrawable(getResources().getDrawable(R.drawable.add));
					IMAGE_3 = "";
				}

			}
		});
		builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	/**
	 * Resolves the picked content URI to a file path through the MediaStore DATA column, decodes a
	 * reduced bitmap into the slot named by requestCode and stores its string form; decode
	 * failures leave the slot unchanged.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null)
		{
			Uri mImageCaptureUri = data.getData();
			// A URI with an empty authority is not queried; only pathImage is reset.
			if (!TextUtils.isEmpty(mImageCaptureUri.getAuthority()))
			{
				Cursor cursor = getContentResolver().query(mImageCaptureUri, new String[] { android.provider.MediaStore.Images.Media.DATA },
						null, null, null);
				if (null == cursor)
				{
					return;
				}
				cursor.moveToFirst();
				pathImage = cursor.getString(cursor.getColumnIndex("_data"));

				if (!TextUtils.isEmpty(pathImage))
				{
					// The request code says which of the three slots receives the picture.
					if (resultCode == RESULT_OK && requestCode == IMAGE_OPEN_01)
					{
						try
						{
							// inSampleSize 4 keeps one pixel in four along each side, so a
							// 4000x3000 picture decodes to 1000x750, and RGB_565 at two bytes per
							// pixel makes that about 1.5 MB.
							BitmapFactory.Options opts = new BitmapFactory.Options();
							opts.inTempStorage = new byte[64 * 1024];
							opts.inPreferredConfig = Bitmap.Config.RGB_565;
							opts.inPurgeable = true;
							opts.inSampleSize = 4; // 缩略图大小
							opts.inInputShareable = true;
							Bitmap addbmp = BitmapFactory.decodeStream(new FileInputStream(pathImage), null, opts);
							add_image_01_iv.setImageBitmap(addbmp);
							IMAGE_1 = Util.convertIconToString(addbmp);
						} catch (FileNotFoundException e)
						{
						} catch (Exception e)
						{
						}
					}
					if (resultCode == RESULT_OK && requestCode == IMAGE_OPEN_02)
					{
						try
						{
							BitmapFactory.Options opts = new BitmapFactory.Options();
							opts.inTempStorage = new byte[64 * 1024];
							opts.inPreferredConfig = Bitmap.Config.RGB_565;
							opts.inPurgeable = true;
							opts.inSampleSize = 4; // 缩略图大小
							opts.inInputShareable = true;
							Bitmap addbmp = BitmapFactory.decodeStream(new FileInputStream(pathImage), null, opts);
							add_image_02_iv.setImageBitmap(addbmp);
							IMAGE_2 = Util.convertIconToString(addbmp);
						} catch (FileNotFoundException e)
						{
						} catch (Exception e)
						{
						}
					}
				}

				if (resultCode == RESULT_OK && requestCode == IMAGE_OPEN_03)
				{
					try
					{
						BitmapFactory.Options opts = new BitmapFactory.Options();
						opts.inTempStorage = new byte[64 * 1024];
						opts.inPreferredConfig = Bitmap.Config.RGB_565;
						opts.inPurgeable = true;
						opts.inSampleSize = 4; // 缩略图大小
						opts.inInputShareable = true;
						Bitmap addbmp = BitmapFactory.decodeStream(new FileInputStream(pathImage), null, opts);
						add_image_03_iv.setImageBitmap(addbmp);
						IMAGE_3 = Util.convertIconToString(addbmp);
					} catch (FileNotFoundException e)
					{
					} catch (Exception e)
					{
					}
				}
			}
			// Reset here so a later result that fails the query cannot reuse this path.
			pathImage = null;
		}

	}

	/**
	 * Handles the results of the commit click: case 1 uploads the slot pictures for the question,
	 * and case 2001 calls Util.LogoutListener.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			switch (msg.what)
			{
				case 1:
					// A new question takes its id from the message, while an existing one uses
					// cont_id, because the direct path in the commit click sets no obj.
					if (cont_id.equals(""))
					{
						contentid = (String) msg.obj;
					}
					else
					{
						contentid = cont_id;
					}
					postMessagePhotos = new PostMessagePhotos();
					postMessagePhotos.setMember_num(AppContext.getInstance().getProperty("user.member_num"));
					postMessagePhotos.setAccess_token(AppContext.getInstance().getProperty("user.access_token"));
					postMessagePhotos.setEncode_type(0);
					postMessagePhotos.setContent_id(contentid);
					// Only non-empty slots become entries and each keeps its slot number; with
					// slot 2 removed the list holds two entries numbered "1" and "3". The request
					// is still sent when all slots are empty.
					ArrayList<Photos> photos = new ArrayList<Photos>();
					Photos perphotos = new Photos();
					Photo photo = new Photo();
					if (!IMAGE_1.equals(""))
					{
						// A fresh Photos and Photo per slot keeps the list entries distinct;
						// reusing one pair would make every entry show the last slot's picture.
						perphotos = new Photos();
						photo = new Photo();
						photo.setPhoto_content(IMAGE_1);
						photo.setPhoto_num("1");
						perphotos.setPhoto(photo);
						photos.add(perphotos);
					}
					if (!IMAGE_2.equals(""))
					{
						perphotos = new Photos();
						photo = new Photo();
						photo.setPhoto_content(IMAGE_2);
						photo.setPhoto_num("2");
						perphotos.setPhoto(photo);
						photos.add(perphotos);
					}
					if (!IMAGE_3.equals(""))
					{
						perphotos = new Photos();
						photo = new Photo();
						photo.setPhoto_content(IMAGE_3);
						photo.setPhoto_num("3");
						perphotos.setPhoto(photo);
						photos.add(perphotos);
					}

					postMessagePhotos.setPhotos(photos);
					String photoJson = JsonTool.complexMap2JsonM9ByRequest("WJ0002", postMessagePhotos);
					NetUtil.SoapWsProcessRunnableByJsonByResponse(photoJson, new HttpAsyncJsonCallBackByResponse()
					{
						@Override
						public void onFailure()
						{

						}

						@Override
						public void onSuccess(String retjson, BaseResponse baseResponse)
						{
							if (mPd != null)
							{
								mPd.dismiss();
								mPd = null;
							}
							// Both ret-code branches set the same message, so the chat opens once
							// the upload answers at all; onFailure posts nothing, so no chat opens
							// then.
							final Message message = handlerGetContent.obtainMessage();
							message.obj = baseResponse;
							if (baseResponse.getRet_code().equals("0"))
							{
								message.obj = contentid;
								message.what = 1;
							}
							else
							{
								message.obj = contentid;
								message.what = 1;
							}
							handlerGetContent.sendMessage(message);
						}
					});
					break;
				case 2001:
					Util.LogoutListener(OnlineConsultationActivity.this);
					break;
				default:
					break;
			}
		};
	};

	/**
	 * Updates the screen from network results: case 1 opens ChatActivity, 1002 and 6 show toasts,
	 * 4 and 5 fill the text fields, 5 also starts the picture download, and 2001 calls
	 * Util.LogoutListener.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handlerGetContent = new Handler()
	{
		public void handleMessage(android.os.Message msg)
		{
			super.handleMessage(msg);
			switch (msg.what)
			{
				case 1:
					try
					{
						// The obj is a String here from both senders: the upload callback and the
						// commit path.
						String contentid = (String) msg.obj;
						Intent intent = new Intent(OnlineConsultationActivity.this, ChatActivity.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("content_id", contentid);
						bundle.putSerializable("doctor_id", doctor_id);
						intent.putExtras(bundle);
						startActivity(intent);
					} catch (Exception e)
					{
						e.printStackTrace();
					}
					break;
				case 1002:
					Toast.makeText(OnlineConsultationActivity.this, R.string.service_error, Toast.LENGTH_SHORT).show();
					break;

				case 4:// 成功获取到数据,无图片
					// Here the obj is the parsed ChartGetResponse that InitData set in place of
					// the BaseResponse for ret code "0".
					ChartGetResponse chartGetResponse = (ChartGetResponse) msg.obj;
					titile_et.setText(chartGetResponse.getQuestion_title().toString() + "");
					title_content_et.setText(chartGetResponse.getContent().toString() + "");
					break;

				case 2001:
					Util.LogoutListener(OnlineConsultationActivity.this);
					break;

				case 5:// 成功获取到数据,有图片
					ChartGetResponse chartGetResponse2 = (ChartGetResponse) msg.obj;
					titile_et.setText(chartGetResponse2.getQuestion_title().toString() + "");
					title_content_et.setText(chartGetResponse2.getContent().toString() + "");
					// phs was filled on the callback side before message 5 was posted, so it is
					// complete when the task starts.
					DownImgAsyncTask downImgAsyncTask = new DownImgAsyncTask();
					downImgAsyncTask.execute(phs);
					break;

				case 6:// 返回ret_info
					BaseResponse baseResponse = (BaseResponse) msg.obj;
					Toast.makeText(OnlineConsultationActivity.this, baseResponse.getRet_info(), Toast.LENGTH_SHORT).show();
					break;

				default:
					break;
			}
		};
	};

	/**
	 * Checks both fields independently, so two empty fields show two toasts; only length zero
	 * fails, and a title of spaces passes.
	 */
	public boolean paramsValidate()
	{
		boolean result = true;
		if (titile_et.getText().length() <= 0)
		{
			MyApplication.getInstance();
			MyApplication.showToastShort("提问的标题不能为空！");
			result = false;

		}
		if (title_content_et.getText().length() <= 0)
		{
			MyApplication.getInstance();
			MyApplication.showToastShort("提问的内容不能为空！");
			result = false;
		}
		return result;
	}

	/**
	 * Downloads the photos of a shown question one after another in the background, then puts the
	 * first three into the slots on the main thread.
	 */
	@SuppressLint("NewApi")
	class DownImgAsyncTask extends AsyncTask<List<Ph>, Void, HashMap<Integer, Bitmap>>
	{
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();

		}

		@Override
		protected HashMap<Integer, Bitmap> doInBackground(List<Ph>... chartGetResponse)
		{
			HashMap<Integer, Bitmap> b = new HashMap<Integer, Bitmap>();
			// Each list index becomes the map key, which onPostExecute maps to slot numbers 0, 1
			// and 2.
			List<Ph> chartGetResponse2 = chartGetResponse[0];
			for (int i = 0; i < chartGetResponse2.size(); i++)
			{
				String photoUrl = String.valueOf(chartGetResponse2.get(i).getPhoto_content());
				// A failed download stores null under its index, and onPostExecute then sets null
				// on that slot's image view while still setting the slot's flag.
				b.put(i, getHttpBitmap(photoUrl));
				imgHashMap.put(i, photoUrl);
			}
			return b;

		}

		@Override
		protected void onPostExecute(HashMap<Integer, Bitmap> result)
		{
			super.onPostExecute(result);
			if (result != null)
			{
				Set<Integer> keys = result.keySet();
				Iterator<Integer> it = keys.iterator();
				Integer var = null;
				while (it.hasNext())
				{
					var = it.next();
					// Keys other than 0, 1 and 2 match no slot, so a fourth photo is downloaded
					// but never shown.
					if (var == 0)
					{
						flag1 = "1";
						add_image_01_iv.setImageBitmap(result.get(var));
					}
					else
					{
						if (var == 1)
						{
							flag2 = "2";
							add_image_02_iv.setImageBitmap(result.get(var));
						}
						else
						{
							if (var == 2)
							{
								flag3 = "3";
								add_image_03_iv.setImageBitmap(result.get(var));
							}

						}
					}
				}
			}
		}
	}

	/**
	 * Makes a GET request with a six-second connect timeout and decodes the whole body at full
	 * size; any exception is printed and null is returned.
	 */
	public static Bitmap getHttpBitmap(String url)
	{
		URL myFileURL;
		Bitmap bitmap = null;
		try
		{
			// A null photo_content arrives as the text "null", which is not a valid URL, so this
			// throws and the method returns null.
			myFileURL = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) myFileURL.openConnection();
			conn.setRequestMethod("GET");
			conn.setConnectTimeout(6000);
			conn.setDoInput(true);
			conn.setUseCaches(false);
			conn.connect();
			InputStream is = conn.getInputStream();
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (MalformedURLException e)
		{
			e.printStackTrace();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return bitmap;
	}

	// 医生声明弹窗
	private void showDoctorDeclarationAlert()
	{
		// show() runs before setContentView because an AlertDialog builds its own content when
		// first shown, which would replace a layout set earlier.
		final AlertDialog dlg = new AlertDialog.Builder(OnlineConsultationActivity.this).create();
		dlg.show();
		Window window = dlg.getWindow();
		// 设置布局
		window.setContentView(R.layout.doctor_declaration_dialog);
		TextView search_team_ok_tv = (TextView) window.findViewById(R.id.I_know_tv);
		// Both the text button and the close icon only cancel the dialog; nothing else in the
		// screen waits for it.
		search_team_ok_tv.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				dlg.cancel();
			}
		});
		ImageView close_tv = (ImageView) window.findViewById(R.id.close_iv);
		close_tv.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				dlg.cancel();
			}
		});
	};
}
