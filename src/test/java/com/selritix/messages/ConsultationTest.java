package com.selritix.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selritix.AppTestBase;
import com.selritix.KT_Activity.ChatActivity;
import com.selritix.KT_Activity.ImageShowerActivity;
import com.selritix.KT_Activity.MyMessageSystemActivity;
import com.selritix.KT_Activity.OnlineConsultationActivity;
import com.selritix.KT_Activity.SysDetailMsgActivity;
import com.selritix.activity.R;
import com.selritix.tools.AppContext;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;

public class ConsultationTest extends AppTestBase {

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits for the next started activity of this class (other starts are skipped). */
    static Intent awaitStarted(Activity a, Class<?> cls) {
        Intent[] found = new Intent[1];
        await(() -> {
            Intent i = shadowOf(a).getNextStartedActivity();
            if (i != null && i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static ListView chatList(ChatActivity c) {
        return ((PullToRefreshListView) c.findViewById(R.id.listview)).getRefreshableView();
    }

    /** The chat's message rows: the list's adapter minus the pull-to-refresh header and footer. */
    private static int messages(ListView lv) {
        return lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    private static String messageText(ListView lv, int i) {
        return ((TextView) lv.getAdapter().getView(lv.getHeaderViewsCount() + i, null, lv)
                .findViewById(R.id.chat_content_tv)).getText().toString();
    }

    private static ChatActivity openChat(String contentId) {
        Intent i = new Intent().putExtra("content_id", contentId).putExtra("doctor_id", "D001").putExtra("msgtype", "1");
        return Robolectric.buildActivity(ChatActivity.class, i).setup().get();
    }

    @Test
    public void systemMessagesListAndDetail() {
        login("zhangsan", "123456");
        MyMessageSystemActivity a = Robolectric.buildActivity(MyMessageSystemActivity.class).setup().get();
        ListView lv = a.findViewById(R.id.my_message_lv);
        await(() -> lv.getAdapter() != null);
        assertEquals(1, lv.getAdapter().getCount()); // the other message is lisi's
        lv.performItemClick(null, 0, 0);

        SysDetailMsgActivity d = Robolectric.buildActivity(SysDetailMsgActivity.class,
                awaitStarted(a, SysDetailMsgActivity.class)).setup().get();
        assertEquals("停诊通知", text(d, R.id.guide_detail_title));
        assertEquals("3月20日心内科王医生停诊一天。", text(d, R.id.guide_detail_content));
    }

    @Test
    public void askDoctorWithPictureThenChatOpensWithTheQuestion() throws Exception {
        login("zhangsan", "123456");
        Intent start = new Intent().putExtra("doctor_id", "D001").putExtra("isFromDoctor", "1");
        OnlineConsultationActivity a = Robolectric.buildActivity(OnlineConsultationActivity.class, start).setup().get();
        ((EditText) a.findViewById(R.id.title_content_et)).setText("晚上睡不着，白天没精神。");
        a.findViewById(R.id.commit_tv).performClick();
        awaitToast("提问的标题不能为空！");
        assertEquals(2, server.table("msg_questions").size());

        File picture = File.createTempFile("picture", ".png");
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100,
                new FileOutputStream(picture));
        Uri uri = Uri.parse("content://com.selritix.test.gallery/images/7");
        shadowOf(a.getContentResolver()).setCursor(uri, new BaseCursor() {
            public boolean moveToFirst() {
                return true;
            }

            public int getColumnIndex(String column) {
                return 0;
            }

            public String getString(int column) {
                return picture.getPath();
            }
        });
        a.findViewById(R.id.add_image_01_iv).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        ((EditText) a.findViewById(R.id.titile_et)).setText("失眠");
        a.findViewById(R.id.commit_tv).performClick();

        Intent chat = awaitStarted(a, ChatActivity.class);
        assertEquals("Q3", chat.getSerializableExtra("content_id"));
        assertEquals("失眠", server.find("msg_questions", "content_id", "Q3").getString("question_title"));
        assertEquals("1", server.find("msg_photos", "content_id", "Q3").getString("photo_num"));
        ChatActivity c = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        await(() -> messages(chatList(c)) == 1);
        assertEquals("晚上睡不着，白天没精神。", messageText(chatList(c), 0));
    }

    @Test
    public void replyInChatIsStoredAndShownInTheConversation() {
        login("zhangsan", "123456");
        ChatActivity c = openChat("Q1");
        await(() -> messages(chatList(c)) == 2); // the question and the doctor's answer
        ((EditText) c.findViewById(R.id.et_sendmessage)).setText("血压150/95");
        c.findViewById(R.id.btn_send).performClick();
        ((EditText) c.findViewById(R.id.et_sendmessage)).setText("还头晕"); // typed before the reply comes
        await(() -> messages(chatList(c)) == 3);
        assertEquals("血压150/95", messageText(chatList(c), 2));
        assertEquals("还头晕", text(c, R.id.et_sendmessage));
        JSONObject stored = server.find("msg_answers", "content", "血压150/95");
        assertEquals("1", stored.getString("answer_type"));

        ChatActivity again = openChat("Q1");
        await(() -> messages(chatList(again)) == 3);
        assertEquals("血压150/95", messageText(chatList(again), 2));
    }

    @Test
    public void reloadAfterTheDoctorsReplyShowsTheWholeConversation() throws InterruptedException {
        login("zhangsan", "123456");
        ChatActivity c = openChat("Q1");
        ListView lv = chatList(c);
        await(() -> messages(lv) == 2);
        server.table("msg_answers").add(new JSONObject().fluentPut("content_id", "Q1").fluentPut("answer_type", "2")
                .fluentPut("content", "明天上午来复诊。"));
        c.initData(); // the pull-down's reload
        layOutBeforeTheReply(lv);
        await(() -> messages(lv) == 3);
        assertEquals("明天上午来复诊。", messageText(lv, 2));
    }

    @Test
    public void viewQuestionWithPictureAndOpenThePicture() {
        login("zhangsan", "123456");
        Intent i = new Intent().putExtra("content_id", "Q1").putExtra("doctor_id", "D001");
        OnlineConsultationActivity a = Robolectric.buildActivity(OnlineConsultationActivity.class, i).setup().get();
        ImageView slot = a.findViewById(R.id.add_image_01_iv);
        Drawable.ConstantState add = a.getResources().getDrawable(R.drawable.add).getConstantState();
        await(() -> !add.equals(slot.getDrawable().getConstantState())); // the downloaded picture
        assertEquals("最近总是头晕", text(a, R.id.titile_et));
        assertFalse(a.findViewById(R.id.titile_et).isEnabled());
        slot.performClick();

        Intent show = awaitStarted(a, ImageShowerActivity.class);
        assertTrue(show.getStringExtra("url").endsWith("/photo/Q1/1"));
        ImageView big = Robolectric.buildActivity(ImageShowerActivity.class, show).setup().get()
                .findViewById(R.id.image_shower_iv);
        await(() -> big.getDrawable() != null);
    }

    @Test
    public void questionWithoutDoctorShowsTheDeclarationFirst() {
        login("zhangsan", "123456");
        Robolectric.buildActivity(OnlineConsultationActivity.class).setup();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(R.id.I_know_tv).performClick();
        assertFalse(d.isShowing());
    }

    @Test
    public void anotherMembersConversationStaysHidden() {
        login("zhangsan", "123456");
        ChatActivity c = openChat("Q2");
        ((EditText) c.findViewById(R.id.et_sendmessage)).setText("你好");
        c.findViewById(R.id.btn_send).performClick();
        ChatActivity own = openChat("Q1");
        await(() -> messages(chatList(own)) == 2);
        assertEquals(0, messages(chatList(c)));
        assertEquals(null, server.find("msg_answers", "content", "你好"));
    }

    @Test
    public void expiredTokenLogsOut() {
        login("zhangsan", "123456");
        AppContext.getInstance().setProperty("user.access_token", "expired");
        MyMessageSystemActivity a = Robolectric.buildActivity(MyMessageSystemActivity.class).setup().get();
        awaitToast("登录已失效，请重新登录");
        assertFalse(AppContext.getInstance().isLogin());
        assertEquals("com.selritix.KT_Activity.LoginActivity",
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
