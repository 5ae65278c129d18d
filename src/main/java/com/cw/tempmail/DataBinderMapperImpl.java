/*
 * Turns Android layout resource ids and root-view tag strings into the generated data-binding
 * class for each of this app's layouts. Two static tables drive it. layoutIndexByLayoutId maps a
 * layout resource id to a small index that getDataBinder switches on. LayoutIdLookup.layoutTagIds
 * maps the tag string written on a layout's root view back to that layout's resource id. For a
 * call to succeed, the resource id must be in the first table and the view's tag must equal the
 * matching "layout/<name>_0" string in the switch. Both tables are filled in static initializers,
 * so they are complete before any method can read them.
 */
package com.cw.tempmail;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cw.tempmail.databinding.AttachItemBindingImpl;
import com.cw.tempmail.databinding.CloudFragmentBindingImpl;
import com.cw.tempmail.databinding.DomainItemBindingImpl;
import com.cw.tempmail.databinding.EmailItemBindingImpl;
import com.cw.tempmail.databinding.HistoryActivityBindingImpl;
import com.cw.tempmail.databinding.InboxFragmentBindingImpl;
import com.cw.tempmail.databinding.LoginActivityBindingImpl;
import com.cw.tempmail.databinding.MailItemBindingImpl;
import com.cw.tempmail.databinding.MainActivityBindingImpl;
import com.cw.tempmail.databinding.MeFragmentBindingImpl;
import com.cw.tempmail.databinding.MsgFragmentBindingImpl;
import com.cw.tempmail.databinding.MsgItemBindingImpl;
import com.cw.tempmail.databinding.PayActivityBindingImpl;
import com.cw.tempmail.databinding.PayItemBindingImpl;
import com.cw.tempmail.databinding.SearchFileActivityBindingImpl;
import com.cw.tempmail.databinding.SendMailActivityBindingImpl;
import com.cw.tempmail.databinding.SplashActivityBindingImpl;
import com.cw.tempmail.databinding.UploadItemBindingImpl;
import com.cw.tempmail.databinding.WebActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One mapper object answers every lookup from the two static tables, so it holds no instance state
 * and needs no setup before use.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * These values are the case labels in getDataBinder and the values stored in layoutIndexByLayoutId.
     * Adding a layout means extending the constants, that table, the switch and LayoutIdLookup
     * together. Zero is never used because it marks a missing key.
     */
    public static final int LAYOUT_ATTACHITEM = 1;
    public static final int LAYOUT_CLOUDFRAGMENT = 2;
    public static final int LAYOUT_DOMAINITEM = 3;
    public static final int LAYOUT_EMAILITEM = 4;
    public static final int LAYOUT_HISTORYACTIVITY = 5;
    public static final int LAYOUT_INBOXFRAGMENT = 6;
    public static final int LAYOUT_LOGINACTIVITY = 7;
    public static final int LAYOUT_MAILITEM = 8;
    public static final int LAYOUT_MAINACTIVITY = 9;
    public static final int LAYOUT_MEFRAGMENT = 10;
    public static final int LAYOUT_MSGFRAGMENT = 11;
    public static final int LAYOUT_MSGITEM = 12;
    public static final int LAYOUT_PAYACTIVITY = 13;
    public static final int LAYOUT_PAYITEM = 14;
    public static final int LAYOUT_SEARCHFILEACTIVITY = 15;
    public static final int LAYOUT_SENDMAILACTIVITY = 16;
    public static final int LAYOUT_SPLASHACTIVITY = 17;
    public static final int LAYOUT_UPLOADITEM = 18;
    public static final int LAYOUT_WEBACTIVITY = 19;
    /**
     * The capacity of 19 matches the number of layouts, so the table never has to grow.
     * SparseIntArray.get returns 0 for a key it does not hold, which is why index 0 is left
     * unused.
     */
    public static final SparseIntArray layoutIndexByLayoutId = new SparseIntArray(19);

    static {
        // Each key here needs a matching case in getDataBinder. A key with no case falls through
        // the switch, and the method returns null instead of throwing.
        layoutIndexByLayoutId.put(R.layout.attach_item, LAYOUT_ATTACHITEM);
        layoutIndexByLayoutId.put(R.layout.cloud_fragment, LAYOUT_CLOUDFRAGMENT);
        layoutIndexByLayoutId.put(R.layout.domain_item, LAYOUT_DOMAINITEM);
        layoutIndexByLayoutId.put(R.layout.email_item, LAYOUT_EMAILITEM);
        layoutIndexByLayoutId.put(R.layout.history_activity, LAYOUT_HISTORYACTIVITY);
        layoutIndexByLayoutId.put(R.layout.inbox_fragment, LAYOUT_INBOXFRAGMENT);
        layoutIndexByLayoutId.put(R.layout.login_activity, LAYOUT_LOGINACTIVITY);
        layoutIndexByLayoutId.put(R.layout.mail_item, LAYOUT_MAILITEM);
        layoutIndexByLayoutId.put(R.layout.main_activity, LAYOUT_MAINACTIVITY);
        layoutIndexByLayoutId.put(R.layout.me_fragment, LAYOUT_MEFRAGMENT);
        layoutIndexByLayoutId.put(R.layout.msg_fragment, LAYOUT_MSGFRAGMENT);
        layoutIndexByLayoutId.put(R.layout.msg_item, LAYOUT_MSGITEM);
        layoutIndexByLayoutId.put(R.layout.pay_activity, LAYOUT_PAYACTIVITY);
        layoutIndexByLayoutId.put(R.layout.pay_item, LAYOUT_PAYITEM);
        layoutIndexByLayoutId.put(R.layout.search_file_activity, LAYOUT_SEARCHFILEACTIVITY);
        layoutIndexByLayoutId.put(R.layout.send_mail_activity, LAYOUT_SENDMAILACTIVITY);
        layoutIndexByLayoutId.put(R.layout.splash_activity, LAYOUT_SPLASHACTIVITY);
        layoutIndexByLayoutId.put(R.layout.upload_item, LAYOUT_UPLOADITEM);
        layoutIndexByLayoutId.put(R.layout.web_activity, LAYOUT_WEBACTIVITY);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Only id 0 is registered, so 0 gives "_all". SparseArray.get returns null for any other
        // id.
        return BrIdLookup.brNames.get(id);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        // Lookup example: passing R.layout.pay_item gives index 14 (LAYOUT_PAYITEM), and the
        // view's tag must then be "layout/pay_item_0". An id that is not in the table gives 0,
        // which skips the whole block and reaches the final return null.
        int layoutIndex = layoutIndexByLayoutId.get(layoutId);
        if (layoutIndex > 0) {
            // The tag is read only after the layout is known. An untagged view for an unknown
            // layout therefore returns null instead of throwing.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case checks one exact tag string. The literal is the receiver of equals, so a
            // tag that is not a String, or is a different string, is simply unequal and leads to
            // the IllegalArgumentException. That exception names the layout and prints the tag
            // that was received.
            switch (layoutIndex) {
                case LAYOUT_ATTACHITEM:
                    if ("layout/attach_item_0".equals(tag)) {
                        return new AttachItemBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for attach_item is invalid. Received: " + tag);
                case LAYOUT_CLOUDFRAGMENT:
                    if ("layout/cloud_fragment_0".equals(tag)) {
                        return new CloudFragmentBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for cloud_fragment is invalid. Received: " + tag);
                case LAYOUT_DOMAINITEM:
                    if ("layout/domain_item_0".equals(tag)) {
                        return new DomainItemBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for domain_item is invalid. Received: " + tag);
                case LAYOUT_EMAILITEM:
                    if ("layout/email_item_0".equals(tag)) {
                        return new EmailItemBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for email_item is invalid. Received: " + tag);
                case LAYOUT_HISTORYACTIVITY:
                    if ("layout/history_activity_0".equals(tag)) {
                        return new HistoryActivityBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for history_activity is invalid. Received: " + tag);
                case LAYOUT_INBOXFRAGMENT:
                    if ("layout/inbox_fragment_0".equals(tag)) {
                        return new InboxFragmentBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for inbox_fragment is invalid. Received: " + tag);
                case LAYOUT_LOGINACTIVITY:
                    if ("layout/login_activity_0".equals(tag)) {
                        return new LoginActivityBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for login_activity is invalid. Received: " + tag);
                case LAYOUT_MAILITEM:
                    if ("layout/mail_item_0".equals(tag)) {
                        return new MailItemBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for mail_item is invalid. Received: " + tag);
                case LAYOUT_MAINACTIVITY:
                    if ("layout/main_activity_0".equals(tag)) {
                        return new MainActivityBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
                case LAYOUT_MEFRAGMENT:
                    if ("layout/me_fragment_0".equals(tag)) {
                        return new MeFragmentBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for me_fragment is invalid. Received: " + tag);
                case LAYOUT_MSGFRAGMENT:
                    if ("layout/msg_fragment_0".equals(tag)) {
                        return new MsgFragmentBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for msg_fragment is invalid. Received: " + tag);
                case LAYOUT_MSGITEM:
                    if ("layout/msg_item_0".equals(tag)) {
                        return new MsgItemBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for msg_item is invalid. Received: " + tag);
                case LAYOUT_PAYACTIVITY:
                    if ("layout/pay_activity_0".equals(tag)) {
                        return new PayActivityBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for pay_activity is invalid. Received: " + tag);
                case LAYOUT_PAYITEM:
                    if ("layout/pay_item_0".equals(tag)) {
                        return new PayItemBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for pay_item is invalid. Received: " + tag);
                case LAYOUT_SEARCHFILEACTIVITY:
                    if ("layout/search_file_activity_0".equals(tag)) {
                        return new SearchFileActivityBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for search_file_activity is invalid. Received: " + tag);
                case LAYOUT_SENDMAILACTIVITY:
                    if ("layout/send_mail_activity_0".equals(tag)) {
                        return new SendMailActivityBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for send_mail_activity is invalid. Received: " + tag);
                case LAYOUT_SPLASHACTIVITY:
                    if ("layout/splash_activity_0".equals(tag)) {
                        return new SplashActivityBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for splash_activity is invalid. Received: " + tag);
                case LAYOUT_UPLOADITEM:
                    if ("layout/upload_item_0".equals(tag)) {
                        return new UploadItemBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for upload_item is invalid. Received: " + tag);
                case LAYOUT_WEBACTIVITY:
                    if ("layout/web_activity_0".equals(tag)) {
                        return new WebActivityBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for web_activity is invalid. Received: " + tag);
            }
        }
        // Reached only when layoutId is not a key of layoutIndexByLayoutId. Every known index
        // either returns a binding or throws.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Integer num;
        // A null tag returns 0 before the map is read. The assignment inside the condition stores
        // the map's result so it is fetched only once. A tag not in the map also gives 0. For
        // example, "layout/web_activity_0" gives R.layout.web_activity, while
        // "layout/web_activity_1" gives 0.
        if (tag == null || (num = LayoutIdLookup.layoutTagIds.get(tag)) == null) {
            return 0;
        }
        // Auto-unboxing is safe here because the null case already returned above.
        return num;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
        if (views != null) {
            if (views.length == 0) {
                return null;
            }
            // The && short-circuits, so the first view's tag is read only for a known layout id.
            if (layoutIndexByLayoutId.get(layoutId) > 0 && views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Maps binding-variable ids to their names for convertBrIdToString. It is held in a nested
     * class so the table is built only when that class is first used.
     */
    public static class BrIdLookup {
        /**
         * The capacity of 1 matches the single entry put below.
         */
        public static final SparseArray<String> brNames = new SparseArray<>(1);

        static {
            // Id 0 is the only entry and is named "_all". Every other id has no name here.
            brNames.put(0, "_all");
        }
    }

    /**
     * Works in the opposite direction from layoutIndexByLayoutId: it goes from a root-view tag to
     * a layout resource id. Each key must be the same string that the corresponding case in
     * getDataBinder compares against. If one is changed without the other, getLayoutId and
     * getDataBinder disagree about which tag belongs to which layout.
     */
    public static class LayoutIdLookup {
        /**
         * The initial capacity of 19 matches the number of tags put below.
         */
        public static final HashMap<String, Integer> layoutTagIds = new HashMap<>(19);

        static {
            // Each tag has the form "layout/<layout name>_0". One entry is needed for each of the
            // nineteen layouts in layoutIndexByLayoutId, and a tag missing from here makes
            // getLayoutId return 0 for that layout.
            layoutTagIds.put("layout/attach_item_0", R.layout.attach_item);
            layoutTagIds.put("layout/cloud_fragment_0", R.layout.cloud_fragment);
            layoutTagIds.put("layout/domain_item_0", R.layout.domain_item);
            layoutTagIds.put("layout/email_item_0", R.layout.email_item);
            layoutTagIds.put("layout/history_activity_0", R.layout.history_activity);
            layoutTagIds.put("layout/inbox_fragment_0", R.layout.inbox_fragment);
            layoutTagIds.put("layout/login_activity_0", R.layout.login_activity);
            layoutTagIds.put("layout/mail_item_0", R.layout.mail_item);
            layoutTagIds.put("layout/main_activity_0", R.layout.main_activity);
            layoutTagIds.put("layout/me_fragment_0", R.layout.me_fragment);
            layoutTagIds.put("layout/msg_fragment_0", R.layout.msg_fragment);
            layoutTagIds.put("layout/msg_item_0", R.layout.msg_item);
            layoutTagIds.put("layout/pay_activity_0", R.layout.pay_activity);
            layoutTagIds.put("layout/pay_item_0", R.layout.pay_item);
            layoutTagIds.put("layout/search_file_activity_0", R.layout.search_file_activity);
            layoutTagIds.put("layout/send_mail_activity_0", R.layout.send_mail_activity);
            layoutTagIds.put("layout/splash_activity_0", R.layout.splash_activity);
            layoutTagIds.put("layout/upload_item_0", R.layout.upload_item);
            layoutTagIds.put("layout/web_activity_0", R.layout.web_activity);
        }
    }
}
