/*
 * Drives the consultation chat end to end under Robolectric. Each test signs in, asks a question
 * through ConsultApi, opens ChatActivity from the intent a MainActivity started, and then plays
 * the consultant by passing chat-service events to ChatManager.onEvent. Assertions read both the
 * laid-out views and the messages and questions kept by UserManager. The helpers share the static
 * chatController and the main looper, which is idled after every event so that posted UI work has
 * run before anything is checked.
 */
package com.valtatia.customer;

import static com.easemob.EMNotifierEvent.Event.EventNewCMDMessage;
import static com.easemob.EMNotifierEvent.Event.EventNewMessage;
import static com.easemob.EMNotifierEvent.Event.EventReadAck;
import static com.easemob.chat.EMMessage.Type.CMD;
import static com.easemob.chat.EMMessage.Type.IMAGE;
import static com.easemob.chat.EMMessage.Type.TXT;
import static com.easemob.chat.EMMessage.Type.VOICE;
import static com.valtatia.customer.AppTestSupport.logIn;
import static com.valtatia.customer.AppTestSupport.next;
import static com.valtatia.customer.AppTestSupport.server;
import static com.valtatia.customer.AppTestSupport.type;
import static com.valtatia.customer.AppTestSupport.waitFor;
import static com.valtatia.customer.AppTestSupport.waitForStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.EMNotifierEvent;
import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.MessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.valtatia.customer.activity.ChatActivity;
import com.valtatia.customer.activity.EvaluateActivity;
import com.valtatia.customer.activity.LoginActivity;
import com.valtatia.customer.activity.MainActivity;
import com.valtatia.customer.application.UserApplication;
import com.valtatia.customer.cache.UserManager;
import com.valtatia.customer.chat.ChatManager;
import com.valtatia.customer.chat.MessageAdapter;
import com.valtatia.customer.chat.QuestionChatSession;
import com.valtatia.customer.entity.MessageV3Entity;
import com.valtatia.customer.entity.QuestionV3Entity;
import com.valtatia.customer.entity.TestResult;
import com.valtatia.customer.hx.util.ImagePathUtil;
import com.valtatia.customer.hx.util.SmileUtils;
import com.valtatia.customer.remote.ConsultApi;
import com.valtatia.customer.remote.QuestionV3Callback;
import com.valtatia.customer.remote.TestResultCallback;
import com.valtatia.customer.util.GlobalState;
import com.valtatia.customer.widget.MyRationgBar;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

/** The consultation chat, on the chat service stand-in (played here) and the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * Set by askAndOpenChat to the controller of the chat it opened. A test that leaves that chat
     * can then pause, stop and destroy it in order.
     */
    private static ActivityController<ChatActivity> chatController;

    /**
     * Receives the results of ConsultApi calls into plain fields that waitFor polls. The error
     * callback throws, so a failed request fails the test rather than leaving a field null.
     */
    static class Answer implements TestResultCallback, QuestionV3Callback {
        TestResult report;
        QuestionV3Entity question;

        public void onResultLoaded(TestResult result) {
            report = result;
        }

        public void onQuestionLoaded(QuestionV3Entity entity) {
            question = entity;
        }

        public void onError(String message) {
            throw new AssertionError(message);
        }
    }

    /** Signed in as user 1 on the login screen, which also signs in to the chat service. */
    @Before
    public void signIn() {
        server();
        // The storage state is set to mounted for the whole test. Code that checks it before
        // writing image or voice files then sees storage as available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // This number comes back as the userInfo mobile asserted in
        // messageAdapterBuildsAndParsesTheMessageAttributes.
        logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "13800000001");
    }

    /**
     * Runs every task queued on the main looper. Helpers call it after sends and events so that
     * handlers posted by the app have finished before the caller asserts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A report-reading question (type 1; free questions are limited to 3 a day), asked through the app's
     * requests as the scale screens do, and its chat opened as ScaleResultWebActivity opens it.
     */
    private static ChatActivity askAndOpenChat() throws Exception {
        JSONArray answers = new JSONArray();
        // Five answers, for questions 101 through 105, each choosing answer 2. Together they form
        // one scale submission.
        for (int q = 101; q <= 105; q++) {
            answers.put(new JSONObject().put("id", q).put("answerId", 2).put("answer", 2));
        }
        Answer result = new Answer();
        ConsultApi.getInstance().submitScaleAnswers(1, 1, answers, result);
        waitFor(() -> result.report != null);
        // The report returned by the scale submission supplies the result id and report URL. This
        // ties the question to that report; the remaining arguments stay zero or null.
        ConsultApi.getInstance().submitQuestion(1, 1, null, 0, 0, 0, null, 0, 0, result.report.getResultId(),
                result.report.getReportUrl(), "SDS", result);
        waitFor(() -> result.question != null);
        // The MainActivity is built only as a starter. Its shadow records the intent that
        // startWithEntity launches, and that intent then builds the real ChatActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ChatActivity.startWithEntity(main, result.question);
        chatController = Robolectric.buildActivity(ChatActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        ChatActivity chat = chatController.get();
        // The method returns only once the status hint is visible, so callers get a chat that has
        // finished its first load.
        waitFor(() -> chat.findViewById(R.id.chat_status_hint).isShown());
        return chat;
    }

    /** An open chat whose question consultant 1 has answered, so that the input bar shows. */
    private static ChatActivity answeredChat() throws Exception {
        ChatActivity chat = askAndOpenChat();
        // Passing the chat's own question id ties the greeting to this question. The input bar
        // then shows, as the tests assert.
        deliver(TXT, new TextMessageBody("您好"), id(chat));
        return chat;
    }

    private static long id(ChatActivity chat) {
        // Reads the question id from the launch intent, falling back to 0 when the extra is
        // absent.
        return chat.getIntent().getLongExtra("questionId", 0);
    }

    /** A message as the chat service hands it over, with attributes given as name, value, ... */
    private static EMMessage incoming(EMMessage.Type type, MessageBody body, String... attributes) {
        EMMessage message = EMMessage.createReceiveMessage(type);
        // The sender c1 is what the tests later expect to find stored as the question's cHxId.
        message.setFrom("c1");
        message.addBody(body);
        // Attributes come in pairs, so an odd count would read past the end. For example,
        // ("source", "1") sets source to "1".
        for (int i = 0; i < attributes.length; i += 2) {
            message.setAttribute(attributes[i], attributes[i + 1]);
        }
        return message;
    }

    private static void event(EMNotifierEvent.Event event, EMMessage message) {
        // Calls the listener directly, as the chat service would, then idles so the handlers it
        // posted run before the caller checks.
        ChatManager.getInstance().onEvent(new EMNotifierEvent(event, message));
        idle();
    }

    /** Consultant 1 (hx id c1) answers the report question. */
    private static void deliver(EMMessage.Type type, MessageBody body, long questionId) {
        // The attributes mark source 1, questionType 1 and consultId 1, with the question JSON
        // carrying the id. For id 42 the question attribute is {"questionId":"42"}; consultId 1 is
        // what the tests later read back from the stored question.
        event(EventNewMessage, incoming(type, body, "source", "1", "questionType", "1",
                "question", "{\"questionId\":\"" + questionId + "\"}", "consultInfo", "{\"consultId\":\"1\"}"));
    }

    private static List<MessageV3Entity> stored(long questionId) {
        // Tests index the result in arrival order: 0 is the question, 1 the consultant's greeting
        // and 2 the next message.
        return UserManager.getInstance().getMessages(questionId, Long.MAX_VALUE, 20);
    }

    /** The row of the last message, once the list is laid out. */
    private static View lastRow(ChatActivity chat) {
        ListView list = chat.findViewById(R.id.messages);
        // A ListView creates no child rows until it is measured and laid out, so this forces both.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        // With a 5000-pixel height, every row of these short chats fits. The last child is
        // therefore the last message.
        return list.getChildAt(list.getChildCount() - 1);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static void sendText(ChatActivity chat, String text) {
        type(chat, R.id.et_sendmessage, text);
        chat.findViewById(R.id.bt_send).performClick();
        idle();
        // The returned row is ignored. The call only forces a layout so that later row lookups see
        // the new message.
        lastRow(chat);
    }

    private static File write(File file, byte[] data) throws Exception {
        // Parent directories such as voice/ may not exist yet, so they are created before writing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file;
    }

    private static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A 40x30 bitmap compressed to PNG gives real, decodable image bytes for photos and
        // thumbnails.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static View dialogView(int id) {
        // Searches only the most recently shown dialog, so the click that opens that dialog must
        // come first.
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    @Test
    public void chatReceivesTheConsultantSendsTextAndReopensFromMyQuestions() throws Exception {
        ChatActivity chat = askAndOpenChat();
        long id = id(chat);
        // Before any answer, the last row is the question message itself and the input bar stays
        // hidden.
        assertTrue(text(lastRow(chat).findViewById(R.id.tv_chatcontent)).endsWith("报告解读，请咨询师帮我解读。"));
        assertFalse(chat.findViewById(R.id.operation_layout).isShown());

        // The first answer opens the input and brings the consultant's header.
        deliver(TXT, new TextMessageBody("您好，我是王医生"), id);
        assertEquals("您好，我是王医生", text(lastRow(chat).findViewById(R.id.tv_chatcontent)));
        assertTrue(chat.findViewById(R.id.operation_layout).isShown());
        // The consultant header fills in later than the message, so the test polls for it before
        // reading the name.
        waitFor(() -> chat.findViewById(R.id.consult_layout).isShown());
        assertEquals("王静", text(chat.findViewById(R.id.consult_name)));
        // The stored question picks up the sender c1 and consultId 1 from the attributes of the
        // delivered message.
        QuestionV3Entity question = UserManager.getInstance().getQuestion(id);
        assertEquals("c1", question.getcHxId());
        assertEquals(1, question.getConsultId());

        sendText(chat, "最近总是失眠");
        // Index 2 follows the question and the greeting. A send that went through leaves status 2,
        // and the question's last-message text follows it.
        MessageV3Entity sent = stored(id).get(2);
        assertEquals("最近总是失眠", sent.getMessageContent());
        assertEquals(2, sent.getMessageStatus());
        assertEquals("最近总是失眠", UserManager.getInstance().getQuestion(id).getLastMessageContent());

        chat.findViewById(R.id.back).performClick();
        MainActivity main = next(chat);
        // The my-questions tab and its first sub-tab are opened. The list lives in the second
        // child of container_myask.
        main.findViewById(R.id.tab_my_ask).performClick();
        idle();
        main.findViewById(R.id.btn_tab_myask1).performClick();
        idle();
        ListView questions = ((ViewGroup) main.findViewById(R.id.container_myask)).getChildAt(1)
                .findViewById(R.id.myquestionlist);
        int row = 0;
        // Finds the row whose adapter id is the question id. The click below passes that same id
        // as the item id.
        while (questions.getItemIdAtPosition(row) != id) {
            row++;
        }
        questions.performItemClick(questions.getChildAt(row), row, id);
        ChatActivity reopened = next(main);
        assertEquals(id, id(reopened));
        waitFor(() -> reopened.findViewById(R.id.consult_layout).isShown());
        // The reopened chat restores the history and keeps the input bar, since the question is
        // already answered.
        assertEquals("最近总是失眠", text(lastRow(reopened).findViewById(R.id.tv_chatcontent)));
        assertTrue(reopened.findViewById(R.id.operation_layout).isShown());
    }

    @Test
    public void emojiPagerAddsAndDeletesEmojiCodesAndShowsThemAsImages() throws Exception {
        ChatActivity chat = answeredChat();
        chat.findViewById(R.id.btn_expr_operation).performClick();
        idle();
        ViewPager pager = chat.findViewById(R.id.voice_id_menu);
        GridView page = pager.getChildAt(0).findViewById(R.id.expanded_grid);
        EditText input = chat.findViewById(R.id.et_sendmessage);
        // The cursor sits after "好[", so emoji codes are inserted at the end.
        input.setText("好[");
        input.setSelection(2);
        // Grid items 0 and 1 insert the codes ee_1 and ee_2. Each code is rendered as an
        // ImageSpan, which gives the 2 spans checked below.
        page.performItemClick(null, 0, 0);
        page.performItemClick(null, 1, 1);
        assertEquals("好[" + SmileUtils.ee_1 + SmileUtils.ee_2, input.getText().toString());
        assertEquals(2, input.getText().getSpans(0, input.length(), ImageSpan.class).length);
        // Item 20 deletes. It removes the whole last code, ee_2, not a single character. The next
        // delete removes ee_1, and the third removes only the plain "[", leaving "好".
        page.performItemClick(null, 20, 20);
        assertEquals("好[" + SmileUtils.ee_1, input.getText().toString());
        page.performItemClick(null, 20, 20);
        page.performItemClick(null, 20, 20);
        assertEquals("好", input.getText().toString());
        // A second click on the same toggle hides the pager.
        chat.findViewById(R.id.btn_expr_operation).performClick();
        assertEquals(View.GONE, pager.getVisibility());
        // The unknown "[nope]" and the unclosed "[smile" get no span. Only "[thumbsup]" does,
        // starting at offset 6, right after the 6 characters of "[nope]".
        Spannable smiled = SmileUtils.getSmiledText(chat, "[nope][thumbsup] [smile");
        ImageSpan[] spans = smiled.getSpans(0, smiled.length(), ImageSpan.class);
        assertEquals(1, spans.length);
        assertEquals(6, smiled.getSpanStart(spans[0]));
    }

    @Test
    public void sendsAPhotoAndAGalleryImageAndOpensAReceivedImage() throws Exception {
        ChatActivity chat = answeredChat();
        long id = id(chat);
        chat.findViewById(R.id.btn_take_more_photo).performClick();
        // The take option starts the camera for a result, with an output URI chosen by the app.
        dialogView(R.id.tv_pick_take).performClick();
        Intent camera = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Writes the PNG to the path the app handed the camera, as a camera app would, before the
        // result arrives.
        File photo = write(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), png());
        // The result carries no data, so the app has to use its own output path. That path is the
        // one asserted as the stored local path.
        shadowOf(chat).receiveResult(camera, Activity.RESULT_OK, null);
        idle();
        lastRow(chat);
        assertEquals(photo.getAbsolutePath(), stored(id).get(2).getPicLocalPath());
        assertEquals(2, stored(id).get(2).getMessageStatus());

        chat.findViewById(R.id.btn_take_more_photo).performClick();
        dialogView(R.id.tv_pick_pick).performClick();
        Intent gallery = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        File picked = write(new File(chat.getFilesDir(), "picked.png"), png());
        // The gallery result returns the picked file's URI as its data. That file becomes the next
        // stored message at index 3.
        shadowOf(chat).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        idle();
        lastRow(chat);
        assertEquals(picked.getAbsolutePath(), stored(id).get(3).getPicLocalPath());

        // The service has fetched the thumbnail of a received image; the image itself comes on demand.
        String remote = "http://file.clinic.example/img/doctor1.png";
        // The local image path and the thumbnail path are both derived from their URLs. Writing
        // the thumbnail where the app looks lets the row show it without any download.
        ImageMessageBody body = new ImageMessageBody(new File(ImagePathUtil.getImageFilePath(remote)));
        body.setRemoteUrl(remote);
        body.setThumbnailUrl("http://file.clinic.example/img/th1.png");
        write(new File(ImagePathUtil.getThumbnailFilePath(body.getThumbnailUrl())), png());
        deliver(IMAGE, body, id);
        ImageView image = lastRow(chat).findViewById(R.id.iv_sendPicture);
        assertTrue(image.isClickable());
        // Clicking the image opens a full-screen activity that receives the remote URL as the
        // remotepath extra.
        image.performClick();
        Activity big = next(chat);
        assertEquals(remote, big.getIntent().getStringExtra("remotepath"));
        // The big image loads asynchronously, so the test polls until a bitmap drawable is set.
        waitFor(() -> ((ImageView) big.findViewById(R.id.image)).getDrawable() instanceof BitmapDrawable);
        big.findViewById(R.id.image).performClick();
        assertTrue(big.isFinishing());
    }

    @Test
    public void recordsAndSendsAVoiceThenPlaysAReceivedOne() throws Exception {
        ChatActivity chat = answeredChat();
        long id = id(chat);
        chat.findViewById(R.id.btn_speech_operation).performClick();
        View record = chat.findViewById(R.id.recording_container);
        long t = SystemClock.uptimeMillis();
        // Pressing the recording area starts recording, and the recording animation runs while the
        // finger is down.
        record.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ImageView recording = chat.findViewById(R.id.chatting_voice);
        assertTrue(((AnimationDrawable) recording.getBackground()).isRunning());
        // Advancing the looper clock by 3 seconds, with the release stamped at t + 3000, yields a
        // 3-second clip. The row shows its length as 3".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        record.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, 10, 10, 0));
        idle();
        assertFalse(recording.isShown());
        assertEquals("3\"", text(lastRow(chat).findViewById(R.id.tv_length)));
        MessageV3Entity voice = stored(id).get(2);
        assertEquals(2, voice.getMessageStatus());

        File clip = write(new File(chat.getFilesDir(), "voice/c1.amr"), new byte[] {1, 2, 3});
        // Robolectric's MediaPlayer needs media info registered for a data source before it can
        // play it. Here that info is a 4000 ms duration with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(4000, 0));
        deliver(VOICE, new VoiceMessageBody(clip, 4), id);
        View row = lastRow(chat);
        // A received voice clip that has not been played shows the unread dot.
        assertEquals(View.VISIBLE, row.findViewById(R.id.viewUnreadDot).getVisibility());
        ImageView play = row.findViewById(R.id.iv_voice);
        play.performClick();
        // The first click starts playback with a running animation and marks the stored message as
        // listened. The dot is then made invisible, which keeps its space in the row.
        assertTrue(((AnimationDrawable) play.getDrawable()).isRunning());
        assertTrue(stored(id).get(3).isListened());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.viewUnreadDot).getVisibility());
        play.performClick();
        // A second click stops playback, and the animation drawable is replaced.
        assertFalse(play.getDrawable() instanceof AnimationDrawable);
    }

    @Test
    public void resendsAFailedMessageAfterConfirming() throws Exception {
        ChatActivity chat = answeredChat();
        long id = id(chat);
        // Logging out of the chat service makes the next send fail. It is stored with status 3 and
        // the failure icon shows on its row.
        EMChatManager.getInstance().logout();
        sendText(chat, "在吗");
        assertEquals(3, stored(id).get(2).getMessageStatus());
        View failed = lastRow(chat).findViewById(R.id.msg_status);
        assertTrue(failed.isShown());

        // Logs back in before the resend, so the retried send can go through.
        UserApplication.getInstance().loginChat(GlobalState.getHxUserId(), null);
        failed.performClick();
        Activity confirm = next(chat);
        assertEquals(chat.getString(R.string.confirm_resend), text(confirm.findViewById(R.id.message_text)));
        ((ViewGroup) confirm.findViewById(R.id.alert_cancel).getParent()).getChildAt(1).performClick();
        // Robolectric does not pass results between separately built activities. The confirm
        // screen's result code and data are therefore handed to the chat by hand.
        shadowOf(chat).receiveResult(confirm.getIntent(), shadowOf(confirm).getResultCode(),
                shadowOf(confirm).getResultIntent());
        idle();
        assertFalse(lastRow(chat).findViewById(R.id.msg_status).isShown());
        // The resend reuses the stored failed message instead of adding one. There are still 3
        // messages, the last now at status 2.
        assertEquals(3, stored(id).size());
        assertEquals("在吗", stored(id).get(2).getMessageContent());
        assertEquals(2, stored(id).get(2).getMessageStatus());
    }

    @Test
    public void turnsTheQuestionIntoAnOpenQuestionForAllConsultants() throws Exception {
        ChatActivity chat = answeredChat();
        long id = id(chat);
        chat.findViewById(R.id.btn_refund).performClick();
        // The refund button shows a dialog with the times-up text. Its negative button is the
        // choice that turns the question into an open one.
        assertEquals(chat.getString(R.string.msg_is_times_up_refund), text(dialogView(R.id.message)));
        dialogView(R.id.negative_button).performClick();
        waitForStartedActivity(chat);
        assertEquals(chat.getString(R.string.txt_question_changed), ShadowToast.getTextOfLatestToast());
        QuestionV3Entity old = UserManager.getInstance().getQuestion(id);
        // The old question is left with close status 4 and flagged as changed. A new chat opens
        // for a new question with the same brief, whose first message is the question.
        assertEquals(4, old.getCloseStatus());
        assertTrue(old.isChange());
        ChatActivity turned = next(chat);
        assertTrue(id(turned) != id);
        assertEquals(old.getBrief(), UserManager.getInstance().getQuestion(id(turned)).getBrief());
        assertTrue(stored(id(turned)).get(0).isQuestion());
    }

    @Test
    public void evaluatesTheConsultantWithinTheLimits() throws Exception {
        ChatActivity chat = answeredChat();
        long id = id(chat);
        chat.findViewById(R.id.btn_evaluate).performClick();
        dialogView(R.id.negative_button).performClick();
        EvaluateActivity evaluate = next(chat);
        View submit = evaluate.findViewById(R.id.submitButton);
        // Submitting with no rating shows the evaluate_complete toast and leaves the screen open.
        submit.performClick();
        assertEquals(evaluate.getString(R.string.evaluate_complete), ShadowToast.getTextOfLatestToast());
        MyRationgBar stars = evaluate.findViewById(R.id.zatui_rating);
        long t = SystemClock.uptimeMillis();
        // A touch at 70% of the bar's width selects 4 stars.
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, stars.getWidth() * 0.7f, 5, 0));
        assertEquals(4, stars.getStar());
        ViewGroup attitude = evaluate.findViewById(R.id.tagLayout1);
        attitude.getChildAt(0).performClick();
        // Clearing the toasts makes the next assertion see a toast raised by this submit, not the
        // earlier one.
        ShadowToast.reset();
        // A rating plus a single attitude tag is still not enough, so the same toast comes back.
        submit.performClick();
        assertEquals(evaluate.getString(R.string.evaluate_complete), ShadowToast.getTextOfLatestToast());
        ((ViewGroup) evaluate.findViewById(R.id.tagLayout2)).getChildAt(2).performClick();
        attitude.getChildAt(1).performClick();
        EditText content = evaluate.findViewById(R.id.tv_txt);
        // A leading space plus 201 characters is rejected for length. The next text, 199
        // characters followed by three newlines and a space, is accepted, so surrounding
        // whitespace is not counted toward the limit.
        content.setText(" " + "好".repeat(201));
        submit.performClick();
        assertEquals(evaluate.getString(R.string.input_words_limit), ShadowToast.getTextOfLatestToast());
        content.setText("好".repeat(199) + "\n\n\n ");
        submit.performClick();
        waitFor(evaluate::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(evaluate).getResultCode());
        // The evaluate result is forwarded by hand. The chat then hides its evaluate button, and
        // the question is stored as evaluated with close status 3.
        shadowOf(chat).receiveResult(evaluate.getIntent(), Activity.RESULT_OK, null);
        idle();
        assertFalse(chat.findViewById(R.id.btn_evaluate).isShown());
        assertTrue(UserManager.getInstance().getQuestion(id).isEvaluate());
        assertEquals(3, UserManager.getInstance().getQuestion(id).getCloseStatus());
    }

    @Test
    public void aMessageForAClosedChatNotifiesAndMarksMyQuestions() throws Exception {
        ChatActivity chat = askAndOpenChat();
        chat.findViewById(R.id.back).performClick();
        Intent toMain = shadowOf(chat).getNextStartedActivity();
        // The chat is destroyed, so no chat is open when the message for its question arrives.
        chatController.pause().stop().destroy();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        idle();
        ViewGroup tabs = main.findViewById(R.id.tab_header);
        // The unread dot is the last child of the tab header.
        ImageView dot = (ImageView) tabs.getChildAt(tabs.getChildCount() - 1);

        // The app is in the background now.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                main.getPackageName(), android.os.Process.myPid(), null);
        // A cached importance makes the process count as being in the background. That is the
        // state in which the app posts a notification for a new message.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(process));
        deliver(TXT, new TextMessageBody("看到请回复"), id(chat));
        // The question's unread count rises to 1. The notification text counts that one new
        // message.
        assertEquals(1, UserManager.getInstance().getQuestion(id(chat)).getUnreadCount());
        assertEquals(View.VISIBLE, dot.getVisibility());
        Notification notice = shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(2352);
        assertEquals("您有1条新消息", notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void aRejectedQuestionOffersTheConsultantsServices() throws Exception {
        ChatActivity chat = answeredChat();
        // Command type 2 names the open chat's question. The chat shows the rejected status and
        // hides its input bar.
        event(EventNewCMDMessage, incoming(CMD, new CmdMessageBody("cmd"), "type", "2",
                "questionId", String.valueOf(id(chat))));
        assertEquals(chat.getString(R.string.txt_question_rejected), text(chat.findViewById(R.id.chat_status)));
        assertFalse(chat.findViewById(R.id.operation_layout).isShown());
        chat.findViewById(R.id.btn_consult_by_self).performClick();
        ViewGroup popup = chat.findViewById(R.id.popup_container);
        // The service panel fills in asynchronously, so the test polls until it has its 4 entries.
        waitFor(() -> ((ViewGroup) popup.getChildAt(0)).getChildCount() == 4);
        ViewGroup panel = (ViewGroup) popup.getChildAt(0);
        assertEquals("图文咨询", text(panel.getChildAt(0).findViewById(R.id.title)));
        panel.getChildAt(0).performClick();
        assertEquals("com.valtatia.customer.activity.ProductInfoActivity",
                shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        // The fourth entry closes the popup without starting anything.
        panel.getChildAt(3).performClick();
        assertFalse(popup.isShown());
    }

    private static QuestionV3Entity question(long id, int type) {
        // Builds a question that is not saved anywhere. Callers save it themselves if a lookup
        // must find it.
        QuestionV3Entity question = new QuestionV3Entity();
        question.setQuestionId(id);
        question.setQuestionType(type);
        question.setBrief("头痛");
        return question;
    }

    @Test
    public void messageAdapterBuildsAndParsesTheMessageAttributes() throws Exception {
        // The message listener of ChatManager is the MessageAdapter, which the tests call
        // directly.
        MessageAdapter adapter = (MessageAdapter) ChatManager.getInstance().getMessageListener();
        QuestionV3Entity paid = question(77, 4);
        paid.setOrderId(9);
        // The paid question, type 4 with order 9, is saved so the adapter can read its order id
        // while building the message.
        UserManager.getInstance().saveQuestion(paid);
        MessageV3Entity text = MessageV3Entity.createSendMessage(1, paid);
        // The built message carries its own msgId as zyMsgId. The question id and order id are
        // sent as strings, and there is no reportUrl for this question. Source is "2" here, while
        // the incoming messages in these tests use "1".
        EMMessage built = adapter.createMessage(text, "c1");
        JSONObject about = built.getJSONObjectAttribute("question");
        assertEquals(built.getMsgId(), about.getString("zyMsgId"));
        assertEquals("77", about.getString("questionId"));
        assertEquals("9", about.getString("orderId"));
        assertFalse(about.has("reportUrl"));
        assertEquals("2", built.getStringAttribute("source"));
        assertEquals("4", built.getStringAttribute("questionType"));
        assertEquals("13800000001", built.getJSONObjectAttribute("userInfo").getString("mobile"));

        // The consultant's read ack finds the stored message by its zyMsgId.
        adapter.storeMsg(text, false);
        // The message is stored first, so the read ack can find it through the zyMsgId in the
        // question attribute.
        event(EventReadAck, built);
        MessageV3Entity acked = UserManager.getInstance().findMessage(null, text.getMessageId());
        assertTrue(acked.isRead() && acked.isAck());

        // An answer about a question not stored here brings the question from its attributes.
        event(EventNewMessage, incoming(TXT, new TextMessageBody("[smile]"), "source", "1", "questionType", "5",
                "question", "{\"questionId\":\"88\",\"orderId\":\"12\",\"age\":\"x\",\"brief\":\"焦虑\"}",
                "consultInfo", "{\"consultId\":\"2\"}"));
        QuestionV3Entity brought = UserManager.getInstance().getQuestion(88);
        assertEquals(5, brought.getQuestionType());
        assertEquals(0, brought.getAge());
        assertEquals("焦虑", brought.getBrief());
        assertEquals("c1", brought.getcHxId());
        assertEquals(2, brought.getConsultId());
        assertEquals(1, brought.getUnreadCount());
        assertTrue(stored(88).get(0).isQuestion());

        // Command type 1 about the signed-in user stores the user's status.
        event(EventNewCMDMessage, incoming(CMD, new CmdMessageBody("cmd"), "type", "1",
                "userId", String.valueOf(GlobalState.getUserId()), "status", "0"));
        assertEquals("0", GlobalState.getUserStatus());

        // Command type 2 about a question whose chat is not open closes the stored question.
        event(EventNewCMDMessage, incoming(CMD, new CmdMessageBody("cmd"), "type", "2", "questionId", "77"));
        assertEquals(5, UserManager.getInstance().getQuestion(77).getCloseStatus());
    }

    @Test
    public void questionChatSessionKeepsOneOpenSession() {
        MessageAdapter adapter = (MessageAdapter) ChatManager.getInstance().getMessageListener();
        QuestionChatSession free = QuestionChatSession.openSession(question(501, 0));
        // A free question (type 0) gets its question message at once, with the id valtatia#501 and
        // status 2 in storage.
        MessageV3Entity asked = free.getMessage(0);
        assertTrue(asked.isQuestion());
        assertEquals("valtatia#501", asked.getMessageId());
        assertEquals(2, stored(501).get(0).getMessageStatus());

        QuestionChatSession paid = QuestionChatSession.openSession(question(502, 5));
        // Opening a second session closes the first and clears its question. The adapter's current
        // session becomes the new one.
        assertTrue(free.isClosed());
        assertNull(free.getQuestion());
        assertEquals(paid, adapter.currentSession());
        // For the paid type 5 question, the question message starts at status 0 and the question
        // is not saved. Nothing is stored for 503, so it cannot be restored.
        assertEquals(0, paid.getMessage(0).getMessageStatus());
        assertNull(UserManager.getInstance().getQuestion(502));
        assertNull(QuestionChatSession.restoreSession(503));

        QuestionChatSession restored = QuestionChatSession.restoreSession(501);
        // Closing the stale free session after the restore leaves the restored one current.
        // Closing an already closed session does not clear the adapter's current session.
        free.close();
        assertEquals(restored, adapter.currentSession());
        MessageV3Entity message = restored.getMessage(0);
        // A progress of 40 is kept on the message and leaves its stored status at 2. A progress of
        // -1 sets the stored status to 3.
        restored.updateMessageProgress(message, null, 40);
        assertEquals(40, message.getProgress());
        assertEquals(2, stored(501).get(0).getMessageStatus());
        restored.updateMessageProgress(message, null, -1);
        assertEquals(3, stored(501).get(0).getMessageStatus());
    }
}
