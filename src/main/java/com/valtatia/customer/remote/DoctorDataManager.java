/*
 * Builds GET requests for consult data, sends them through the HttpUtils from ImageLoaderManager,
 * and hands each response to its own RequestCallBack, which parses the JSON and reports to the
 * caller's listener. One lazily created instance holds the application resources and a date
 * formatter shared by formatDate and currentDateTime, while static parseDate keeps its own lazily
 * created parser. The other helpers turn server time text into display text, fill tag views from
 * string arrays and mask phone numbers.
 */
package com.valtatia.customer.remote;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.valtatia.customer.R;
import com.valtatia.customer.application.UserApplication;
import com.valtatia.customer.fragment.ConsultFilter;
import com.valtatia.customer.util.AppLog;
import com.valtatia.customer.util.ImageLoaderManager;
import com.valtatia.customer.util.TimeFormatter;
import com.valtatia.customer.widget.FlowLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DoctorDataManager {
    /**
     * Created by the first getInstance call and reused afterwards.
     */
    private static DoctorDataManager instance;
    private ImageLoaderManager settings;
    private Resources resources;
    private SimpleDateFormat formatter;

    private DoctorDataManager() {
        // Needs the application instance to exist already, since the image loader settings and the
        // resources come from it.
        UserApplication app = UserApplication
                .getInstance();
        settings = ImageLoaderManager
                .getInstance(app);
        resources = app.getResources();
    }

    public static DoctorDataManager getInstance() {
        if (instance == null) {
            instance = new DoctorDataManager();
        }
        return instance;
    }

    /**
     * Shared by addFellow and cancelFellow. isAdd picks the endpoint and is also handed to
     * FellowChangeCallback, so the response handler knows which action it is answering.
     */
    private void setFellow(int consultId,
            int userId, ConsultActionListener listener,
            boolean isAdd) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("consultId",
                String.valueOf(consultId));
        params.addQueryStringParameter("userId",
                String.valueOf(userId));

        HttpUtils http = settings.getHttpUtils();
        String url = isAdd
                ? "http://www.consult-service.example:80/addFellow"
                : "http://www.consult-service.example:80/cancelFellow";
        http.send(HttpMethod.GET,
                url,
                params, new FellowChangeCallback(this,
                        isAdd, listener));
    }

    /**
     * Created on the first parseDate call and shared by every caller. The English locale lets
     * month abbreviations and AM/PM markers parse whatever the device language is.
     */
    private static SimpleDateFormat parseFormat;

    /**
     * Expects an abbreviated English month, the day, a comma, the year, then 12-hour time with
     * seconds and AM/PM; any other text throws ParseException to the caller.
     */
    public static Date parseDate(String time)
            throws ParseException {
        if (parseFormat == null) {
            parseFormat = new SimpleDateFormat(
                    "MMM dd, yyyy h:mm:ss aa",
                    Locale.ENGLISH);
        }
        return parseFormat.parse(time);
    }

    /**
     * Parses with parseDate and reformats to a zero-padded 24-hour pattern, so a time of 3:04:05
     * PM comes out as 15:04:05. On a parse failure the error is logged and null is returned, so
     * callers must handle null.
     */
    public String formatDate(String time) {
        try {
            // Created here or in currentDateTime, whichever runs first; both use the same pattern.
            if (formatter == null) {
                formatter = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss",
                        Locale.ENGLISH);
            }
            return formatter.format(parseDate(time));
        } catch (ParseException e) {
            AppLog.warn("ResumeOfDoctor", e);
        }
        return null;
    }

    public void addFellow(int consultId, int userId,
            ConsultActionListener listener) {
        setFellow(consultId, userId, listener, true);
    }

    public void getEvaluate(int consultId,
            int pageNumber,
            EvaluateListCallback callback) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("consultId",
                String.valueOf(consultId));
        params.addQueryStringParameter("pageNumber",
                String.valueOf(pageNumber));
        HttpUtils http = settings.getHttpUtils();
        http.send(HttpMethod.GET,
                "http://www.consult-service.example:80/getEvaluate",
                params,
                new EvaluateLoadCallback(this,
                        callback));
    }

    public void getHomepage(int consultId,
            int userId,
            ResumeCallback callback) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("consultId",
                String.valueOf(consultId));
        params.addQueryStringParameter("userId",
                String.valueOf(userId));
        HttpUtils http = settings.getHttpUtils();
        // A zero expiry keeps a cached homepage response from being reused, so the data comes from
        // the server.
        http.configCurrentHttpCacheExpiry(0L);
        http.send(HttpMethod.GET,
                "http://www.consult-service.example:80/getHomepage",
                params,
                new HomepageLoadCallback(this,
                        callback));
    }

    public void getMyFellows(int userId,
            ConsultCallback callback) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("userId",
                String.valueOf(userId));

        HttpUtils http = settings.getHttpUtils();
        http.send(HttpMethod.GET,
                "http://www.consult-service.example:80/getMyFellows",
                params, new FellowsLoadCallback(this,
                        callback));
    }

    public void setLabelTexts(TextView label1,
            int lab1Typical, TextView label2,
            int lab2Type) {
        // Both indexes select entries of string-array resources; an index outside an array's range
        // throws ArrayIndexOutOfBoundsException.
        String[] labs = resources.getStringArray(
                R.array.service_type_label);
        label1.setText(labs[lab1Typical]);
        labs = resources.getStringArray(
                R.array.service_tag_label);
        label2.setText(labs[lab2Type]);
    }

    /**
     * Always sends pageNumber and adds name only for a non-empty keyword. Each filter then adds
     * its own parameters before the request goes out, and minDelay is passed on to
     * ResumeOfDoctorCallback unchanged.
     */
    public void searchConsults(String keyword,
            ConsultFilter[] filters, int pageNumber,
            ConsultListCallback callback,
            long minDelay) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("pageNumber",
                String.valueOf(pageNumber));
        if (!TextUtils.isEmpty(keyword)) {
            params.addQueryStringParameter("name", keyword);
        }
        HttpUtils http = settings.getHttpUtils();
        // 60 * 1000L is 60000 ms, so identical searches within one minute may be answered from the
        // HTTP cache.
        http.configCurrentHttpCacheExpiry(60 * 1000L);

        // filters must not be null; an empty array adds no parameters.
        for (ConsultFilter filter : filters) {
            filter.onResult(params);
        }
        http.send(HttpMethod.GET,
                "http://www.consult-service.example:80/getConsultMultiNew",
                params,
                new ResumeOfDoctorCallback(this,
                        callback, minDelay));
    }

    /**
     * Inflates the tag layout twice, adds each inflated wrapper to tagGroup, and returns the first
     * child of each wrapper so the caller can restyle them. tags[0] shows the service type label
     * for typeIndex and tags[1] the tag label for badgeIndex.
     */
    public TextView[] addTagViews(Context ctx,
            FlowLayout tagGroup, int typeIndex,
            int badgeIndex) {
        final TextView[] tags = new TextView[2];

        ViewGroup inflated = (ViewGroup) View
                .inflate(ctx,
                        R.layout.service_type_tag,
                        null);
        tags[0] = (TextView) inflated.getChildAt(0);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        tagGroup.addView(inflated, params);

        inflated = (ViewGroup) View
                .inflate(ctx,
                        R.layout.service_type_tag,
                        null);
        tags[1] = (TextView) inflated.getChildAt(0);
        tagGroup.addView(inflated, params);

        setLabelTexts(tags[0], typeIndex, tags[1],
                badgeIndex);
        return tags;
    }

    /**
     * Formats the device's current time in the same pattern as formatDate.
     */
    public String currentDateTime() {
        if (formatter == null) {
            formatter = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss",
                    Locale.ENGLISH);
        }
        return formatter.format(new Date());
    }

    /**
     * Unlike formatDate, a parse failure is thrown rather than turned into null; a parsed date
     * becomes relative text through TimeFormatter.
     */
    public String formatDisplayDate(String payload)
            throws ParseException {
        return TimeFormatter.formatTimeAgo(parseDate(payload));
    }

    public void cancelFellow(int consultId,
            int userId,
            ConsultActionListener listener) {
        setFellow(consultId, userId, listener, false);
    }

    /**
     * Keeps the first three characters, writes seven asterisks, keeps everything from index 10 on,
     * then appends a space and the log-in status string. For "12345678901" the result starts
     * "123*******1". A null phone, or one shorter than 10 characters, makes the code throw.
     */
    public String maskPhone(String phone) {
        Resources res = resources;
        StringBuilder masked = new StringBuilder();
        return masked
                .append(phone.substring(0, 3))
                .append("*******")
                .append(phone.substring(10,
                        phone.length()))
                .append(' ')
                .append(res
                        .getString(R.string.log_in_status))
                .toString();
    }
}
