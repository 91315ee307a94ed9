/*
 * Static helpers for a bag-collection app. They turn weight strings and doubles into fixed
 * three-decimal text, pad town, client and facility names from Constants into fixed-width lines
 * for printed slips, and format dates and times. They also read the app's version, check
 * connectivity, scale bitmaps and group Bag records by collection time and client. Dialogs and
 * toasts go through the static fields dialog and toast, so a later call replaces what an earlier
 * one stored, and dismissdialog reaches only the newest warning dialog. Several methods read
 * Constants values (ROLEID, SERVERTIME, TOWN, NAME) instead of parameters, so their results depend
 * on what Constants holds at call time.
 */
package com.lanvotix.butterfly.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.util.Log;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.lanvotix.butterfly.R;
import com.lanvotix.butterfly.database.entities.Bag;
import com.lanvotix.butterfly.fragment.AdminEndorseDataFragment;
import com.lanvotix.butterfly.fragment.AdminFragmentEndorseOfflineData;
import com.lanvotix.butterfly.fragment.AdminFragmentUnsentData;
import com.lanvotix.butterfly.fragment.AdminFramentSentData;
import com.lanvotix.butterfly.fragment.EndorseDataFragment;
import com.lanvotix.butterfly.fragment.EndorseOfflineFragment;
import com.lanvotix.butterfly.fragment.FragmentUnsentData;
import com.lanvotix.butterfly.fragment.FramentSentData;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Utils {
    /**
     * Holds the most recent dialog built by either showWarningDialog overload; each call
     * overwrites it, so dismissdialog closes only the latest one.
     */
    static Dialog dialog;
    /**
     * Keeps the last toast so show_ToastMessage can cancel it before showing the next.
     */
    static Toast toast;

    /**
     * Renders a weight with at least two integer digits and three decimals. Zero returns "00.000"
     * early. Otherwise Double.toString is split at the dot, the integer part is padded by %02d,
     * and a one- or two-digit fraction gets trailing zeros: 5.5 gives "05.500" and 12.25 gives
     * "12.250". Longer fractions go through String.format("%.3f"), so 3.14159 gives "3.142" with
     * the default locale's decimal separator. A null value throws on unboxing at the first
     * comparison.
     */
    public static String formattedDouble (Double value) {


        if(value==0.0)
        {
            return "00.000";
        }

        if(String.valueOf(value).contains(".")) {
            String[] split_dot = value.toString().split("\\.");

            if (split_dot.length > 1) {

                // Integer.valueOf followed by %02d pads a single-digit integer part to two digits,
                // so "7" becomes "07"; longer parts stay as they are.
                split_dot[0] = String.format("%02d", Integer.valueOf(split_dot[0]));

                if (split_dot[1].length() == 1) {
                    return split_dot[0] + "." + split_dot[1] + "00";
                } else if (split_dot[1].length() == 2) {
                    return split_dot[0] + "." + split_dot[1] + "0";
                } else
                    return String.format("%.3f", value);


            } else {
                DecimalFormat dec = new DecimalFormat("##.000");
                return dec.format(value);

            }
        }
        else
        {
            return value+"00.000";
        }

    }

    /**
     * Shows the warning layout with msg in a title-less dialog the user may cancel; however it
     * closes, the callback's isDismiss receives false.
     */
    public static void showWarningDialog(Activity activity, String msg, final DialoagDismiss dialoagDismiss) {
        dialog = new Dialog(activity);
        // The title feature must be requested before setContentView, because a window refuses
        // feature requests once content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.warning_dialog);
        TextView text_warning = (TextView) dialog.findViewById(R.id.text_warning);
        text_warning.setText(msg);
        // Cancelling a Dialog also dismisses it, so this listener runs for back presses, outside
        // touches and dismissdialog alike.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

                dialoagDismiss.isDismiss(false);
                Log.e("isDismissssss", "isDismisissss");
            }
        });
        dialog.show();
    }

    /**
     * Cancels any toast still on screen before making the new one, so rapid calls replace the
     * visible message instead of queueing behind it; each is shown for Toast.LENGTH_LONG.
     */
    public static void show_ToastMessage(Context c, String msg) {

        if (toast == null) {
            toast = Toast.makeText(c, msg, Toast.LENGTH_LONG);
        } else {
            toast.cancel();
            toast = Toast.makeText(c, msg, Toast.LENGTH_LONG);
            toast.setText(msg);

        }
        toast.show();
    }


    /**
     * Logs msg at error level under a fixed tag; showdialog uses it to trace which branch ran.
     */
    public static void checklog(String msg) {
        Log.e("print==>", msg);
    }

    /**
     * Same warning dialog as the overload above but with no dismiss callback; it still replaces
     * the dialog held in the static field.
     */
    public static void showWarningDialog(Activity activity, String msg) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.warning_dialog);
        TextView text_warning = (TextView) dialog.findViewById(R.id.text_warning);
        text_warning.setText(msg);
        dialog.show();
    }

    /**
     * Closes the dialog last stored by showWarningDialog, and does nothing if none has been shown
     * yet.
     */
    public static void dismissdialog() {
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * Returns the string unchanged unless it is null or empty, in which case it returns "", so the
     * result is never null.
     */
    public static String checknull(String string)

    {
        if (string != null) {
            if (!string.equals(""))
                return string;
            else
                return "";
        } else
            return "";
    }

    /**
     * Like checknull, but null or empty input becomes "0", so a missing numeric field reads as
     * zero.
     */
    public static String checknullInteger(String string)

    {
        if (string != null) {
            if (!string.equals(""))
                return string;
            else
                return "0";
        } else
            return "0";
    }

    /**
     * Reads the installed versionName for the app's own package; on NameNotFoundException the
     * stack trace is printed and "" is returned.
     */
    public static String getVersion(Context context) {
        {

            String version = "";
            try {

                PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                version = pInfo.versionName;


            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            return version;

        }
    }


    /**
     * Builds a display label from versionName with a fixed 14 in parentheses, so version name V
     * gives "Ver Comp : V.(14)"; the label is "" when the package lookup fails.
     */
    public static String setAppVersion(Context context) {
        {

            String version = "";
            try {
                PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                version = "Ver Comp : " + pInfo.versionName + ".(" + String.valueOf(14) + ")";

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            return version;

        }
    }

    /**
     * Chooses the collection type label. Constants.ROLEID "3" or "5" decides alone (CBWTF or
     * STORE), and the arguments then only reach the log. Otherwise adminrole and userrole are
     * matched: adminrole "4" with userrole "2" gives "STORE", and with "1" gives "SUBCENTER".
     * Unlisted pairs, such as adminrole "3" with userrole "1", return "".
     */
    public static String Collectiontype(String adminrole, String userrole) {

        String selectedtype = "";
        if (Constants.ROLEID.equals("3")) {

            selectedtype = "CBWTF";

        } else if (Constants.ROLEID.equals("5")) {

            selectedtype = "STORE";
        } else {


            if ((adminrole.equals("3") || adminrole.equals("5")) && userrole.equals("3"))

            {
                selectedtype = "CBWTF";

            } else if (adminrole.equals("4") && userrole.equals("3"))

            {
                selectedtype = "CBWTF";

            } else if (adminrole.equals("4") && userrole.equals("2"))

            {
                selectedtype = "STORE";

            } else if (adminrole.equals("4") && userrole.equals("1"))

            {
                selectedtype = "SUBCENTER";

            }


        }

        System.out.println("util===========" + adminrole + " " + userrole);
        System.out.println("util===========" + selectedtype);

        return selectedtype;
    }


    /**
     * Parses Constants.SERVERTIME as dd-MM-yyyy HH:mm and compares it with the device clock,
     * printing the outcome; an empty SERVERTIME skips the comparison and a parse failure is
     * swallowed.
     */
    public static boolean isrighttime(Date currenttime) {

        if (!Constants.SERVERTIME.equals("")) {
            System.out.println("======servertime" + Constants.SERVERTIME);

            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            try {
                Date serverDate = sdf.parse(Constants.SERVERTIME);
                System.out.println("======servertime" + serverDate);


                Date date = new Date();

                // Formatting and reparsing with the same pattern drops seconds and milliseconds,
                // so device and server times are compared at minute precision.
                date = sdf.parse(sdf.format(date));


                System.out.println("======devicetime" + date);
                if (date.after(serverDate)) {
                    System.out.println("Today Date is Lesser than my Date");

                } else if (date.compareTo(serverDate) > 0) {
                    System.out.println("Today Date is Greater than my date");

                } else {
                    System.out.println("Both Dates are equal");

                }
            } catch (ParseException e) {
            }
        }
        return true;
    }

    public static String header() {

        return "";

    }

    /**
     * Right-pads Constants.TOWN with spaces to 24 characters so clientid starts in column 25; a
     * 4-letter town gets 20 spaces, and towns of 24 or more characters are not cut. A null or
     * empty TOWN skips the padding. %2s only sets a minimum width of two, so it adds nothing to
     * longer text, and the line ends with a newline.
     */
    public static String newheader(String townname, String clientid) {

        String consttown = Constants.TOWN;

        if (consttown != null && !consttown.equals("")) {
            int length = consttown.length();
            int sublength = 0;
            if (length < 24) {
                sublength = 24 - length;
            }

            for (int j = 0; j < sublength; j++) {
                consttown = consttown + " ";
            }

        }

        String header = String.format("%2s\n", consttown + clientid);

        return header;

    }

    /**
     * Roughly centres Constants.NAME on a printed line, using leading and trailing space counts
     * chosen for each length from 1 to 30. A 10-character name gets 10 spaces before and 11 after,
     * 31 characters in all, and a 30-character name gets one leading space. Empty names and names
     * longer than 30 come back without padding. NAME must not be null, since its length is read
     * first.
     */
    public static String getFacility() {

        String facility = "";

        String data = Constants.NAME;

        if (data.length() == 1) {
            facility = "               " + data + "               ";

        } else if (data.length() == 2) {
            facility = "              " + data + "               ";

        } else if (data.length() == 3) {
            facility = "              " + data + "             ";

        } else if (data.length() == 4) {
            facility = "            " + data + "             ";

        } else if (data.length() == 5) {
            facility = "              " + data + "            ";

        } else if (data.length() == 6) {
            facility = "            " + data + "             ";

        } else if (data.length() == 7) {
            facility = "            " + data + "            ";

        } else if (data.length() == 8) {
            facility = "            " + data + "           ";

        } else if (data.length() == 9) {
            facility = "            " + data + "          ";

        } else if (data.length() == 10) {
            facility = "          " + data + "           ";

        } else if (data.length() == 11) {
            facility = "          " + data + "          ";

        } else if (data.length() == 12) {
            facility = "          " + data + "         ";

        } else if (data.length() == 13) {
            facility = "         " + data + "         ";

        } else if (data.length() == 14) {
            facility = "        " + data + "         ";

        } else if (data.length() == 15) {
            facility = "        " + data + "       ";

        } else if (data.length() == 16) {
            facility = "        " + data + "       ";

        } else if (data.length() == 17) {
            facility = "       " + data + "     ";

        } else if (data.length() == 18) {
            facility = "      " + data + "       ";

        } else if (data.length() == 19) {
            facility = "     " + data + "       ";

        } else if (data.length() == 20) {
            facility = "    " + data + "       ";

        } else if (data.length() == 21) {
            facility = "     " + data + "     ";

        } else if (data.length() == 22) {
            facility = "    " + data + "     ";

        } else if (data.length() == 23) {
            facility = "    " + data + "    ";

        } else if (data.length() == 24) {
            facility = "    " + data + "   ";

        } else if (data.length() == 25) {
            facility = "   " + data + "   ";

        } else if (data.length() == 26) {
            facility = "   " + data + "  ";

        } else if (data.length() == 27) {
            facility = "  " + data + "  ";

        } else if (data.length() == 28) {
            facility = "  " + data + " ";

        } else if (data.length() == 29) {
            facility = " " + data + " ";

        } else if (data.length() == 30) {
            facility = " " + data;

        } else {
            facility = data;
        }


        return facility;
    }

    /**
     * Returns the installed versionCode, or 0 when the context is null or the package lookup
     * fails.
     */
    public static int getVersionCode(Context mContext) {
        int v = 0;
        if (mContext != null) {
            try {
                v = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return v;
    }

    /**
     * Picks a slip title by index: 0 for the manifest slip, 1 for the sub-centre scan and 2 for
     * the store scan; any other value returns "". Only the title for 0 ends with a newline.
     */
    public static String getconstantheader(int value) {


        String header = "";

        if (value == 0) {
            header = "B M W  M A N I F E S T  S L I P \n";
        } else if (value == 1) {
            header = "S U B  C E N T R E  S C A N (/b/S1/b/)";
        } else if (value == 2) {
            header = "H C F  S T O R E  S C A N (/b/S2/b/)";
        }


        return header;
    }

    /**
     * Returns true only when an active network exists and reports itself both available and
     * connected; the manager is looked up from the given context on every call.
     */
    public static boolean checkInternetConnection(Context context) {
        // get Connectivity Manager object to check connection
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Check for network connections
        if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable()
                && cm.getActiveNetworkInfo().isConnected()) {
            return true;
        } else {

            return false;
        }
    }


    /**
     * Formats the date as yyyy-MM-dd in the device's default time zone, printing it to stdout
     * first.
     */
    public static String getCurrentDateforenorse(Date currentdate) {

        System.out.println("=========" + currentdate);


        SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd");

        System.out.println("========collectiondatenew" + spf.format(currentdate));

        return spf.format(currentdate);

    }


    /**
     * Formats only the time of day, as 24-hour HH:mm with hours 00 to 23.
     */
    public static String getCurrenttimeforendorse(Date currentime) {


        SimpleDateFormat spf = new SimpleDateFormat("HH:mm");

        System.out.println("========collectiondatenew" + spf.format(currentime));

        return spf.format(currentime);

    }


    /**
     * Formats the date for printed slips as dd-MM-yy HH:mm, with a two-digit year and 24-hour
     * time.
     */
    public static String changeFormatprinter(Date collectiondatenew) {

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yy HH:mm");

        sdf.format(collectiondatenew);
        System.out.println("========collectiondatenew" + sdf.format(collectiondatenew));
        return sdf.format(collectiondatenew);


    }


    /**
     * Counts back 15 calendar days from the current moment on the device calendar and returns that
     * day as yyyy-MM-dd; resetting hours and minutes leaves the output unchanged because the
     * pattern holds no time fields.
     */
    public static String getpreviousfifteendate(Date collectiondatenew) {

        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -15);
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        Date datebb = cal.getTime();
        dateFormat.format(datebb);

        datebb.setHours(0);
        datebb.setMinutes(0);

        return dateFormat.format(datebb);
    }

    /**
     * Splits bags into groups of one client at one exact collection time (to the millisecond), in
     * the order the bags come. Every group holds at least one bag, so its client, IMEI, location
     * and collection type can be read from the first.
     */
    public static List<List<Bag>> groupByTimeAndClient(List<Bag> bags) {
        // A LinkedHashMap keeps groups in the order their keys first appear. The key joins epoch
        // milliseconds and client id with "/", so equal times for different clients stay apart,
        // and an empty list gives an empty result.
        Map<String, List<Bag>> groups = new LinkedHashMap<>();
        for (Bag bag : bags) {
            String key = bag.getCollectionDate().getTime() + "/" + bag.getClientId();
            List<Bag> group = groups.get(key);
            if (group == null) {
                group = new ArrayList<>();
                groups.put(key, group);
            }
            group.add(bag);
        }
        return new ArrayList<>(groups.values());
    }

    /** A bag's weight text as a number; an empty weight counts as 0. */
    public static float weightvalue(String weight) {
        // Anything other than "" goes to Float.parseFloat, so text such as "abc" or a single space
        // throws NumberFormatException.
        return weight.isEmpty() ? 0f : Float.parseFloat(weight);
    }

    /**
     * Normalises a weight string to at least two integer digits and exactly three decimals by
     * string work alone, truncating rather than rounding. "7.5" becomes "07.500", ".25" becomes
     * "00.250" because an empty integer part is taken as 0, and "1.23456" becomes "01.234". Text
     * without a dot only gets ".000" appended, so "5" gives "5.000". "5." also gives "5.000",
     * because split drops the empty fraction. A non-numeric integer part makes Integer.valueOf
     * throw NumberFormatException.
     */
    public static String formatString(String value) {


        if (value == "0.0") {
            return "00.000";
        }

        if (value.contains(".")) {

            String[] split_dot = value.toString().split("\\.");
            if (split_dot.length > 1) {

                if (split_dot[0].equals("")) {
                    split_dot[0] = "0";
                }

                split_dot[0] = String.format("%02d", Integer.valueOf(split_dot[0]));

                System.out.println("======" + split_dot[0]);


                if (split_dot[1].length() == 1) {
                    return split_dot[0] + "." + split_dot[1] + "00";
                } else if (split_dot[1].length() == 2) {
                    return split_dot[0] + "." + split_dot[1] + "0";
                } else if (split_dot[1].length() > 3) {
                    // Keeps the first three fraction digits as they are, so any digit after them
                    // is dropped, not rounded.
                    return split_dot[0] + "." + split_dot[1].substring(0, 3);
                } else if (split_dot[1].length() == 3) {
                    return split_dot[0] + "." + split_dot[1];
                } else
                    return split_dot[0] + "." + split_dot[1];


            } else

            {
                return split_dot[0] + ".000";
            }

        } else {
            System.out.println("==== " + value);
            return value + ".000";
        }
    }

    /**
     * Pads the integer part of a weight sum to at least three digits for a fixed-width column:
     * "5.250" becomes "005.250", "42.125" becomes "042.125", and an empty integer part becomes
     * "000". Text without a dot gets ".000" appended without padding, so "12" gives "12.000".
     */
    public static String weightsumformat(String value) {

        String cellfirst = "";

        if (value.contains(".")) {

            String[] split_dot = value.toString().split("\\.");

            if (split_dot.length > 1) {

                if (split_dot[0].equals("")) {
                    split_dot[0] = "000";
                }


                if (split_dot[0].length() == 1) {
                    split_dot[0] = "00" + split_dot[0];

                } else if (split_dot[0].length() == 2) {
                    split_dot[0] = "0" + split_dot[0];

                } else {

                    split_dot[0] = split_dot[0];
                }


                if (split_dot[1].length() == 1) {
                    split_dot[1] = "00" + split_dot[1];

                } else if (split_dot[1].length() == 2) {
                    split_dot[1] = "0" + split_dot[1];

                } else {

                    split_dot[1] = split_dot[1];
                }

                cellfirst = split_dot[0] + "." + split_dot[1];


            } else {

                cellfirst = split_dot[0] + ".000";
            }


        } else {

            cellfirst = value + ".000";
        }

        return cellfirst;
    }

    //resize the image before set to bitmap
    public static Bitmap scaleDown(Bitmap realImage, float maxImageSize,
                                   boolean filter) {
        // The smaller of the two ratios makes the longer side equal maxImageSize and keeps the
        // aspect ratio, so 2000x1000 with a max of 500 gives ratio 0.25 and 500x250. A ratio above
        // 1 enlarges small images, so 100x50 becomes 500x250. filter is passed on to
        // Bitmap.createScaledBitmap.
        float ratio = Math.min(
                maxImageSize / realImage.getWidth(),
                maxImageSize / realImage.getHeight());

        int width = Math.round(ratio * realImage.getWidth());
        int height = Math.round(ratio * realImage.getHeight());

        Bitmap newBitmap = Bitmap.createScaledBitmap(realImage, width,
                height, filter);
        return newBitmap;

    }

    /**
     * Rewrites a yyyy-MM-dd date as "MMM dd, yyyy", with the month abbreviated in the default
     * locale; text that fails to parse is returned unchanged.
     */
    public static String dateformat(String value) {

        DateFormat fromFormat = new SimpleDateFormat("yyyy-MM-dd");
        DateFormat toFormat = new SimpleDateFormat("MMM dd, yyyy");
        Date date = null;
        try {
            date = fromFormat.parse(value);
            return toFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        return value;


    }


    /**
     * Converts a 24-hour "H:mm" time to the K:mm pattern, whose hour runs from 0 to 11 with no
     * AM/PM marker, so "13:05" gives "1:05" and "12:30" gives "0:30"; onTimeSet supplies the
     * matching AM or PM.
     */
    public static String convertin12(String time) {
        Date dateObj = null;

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("H:mm");
            dateObj = sdf.parse(time);

            System.out.println(dateObj);
            System.out.println(new SimpleDateFormat("K:mm").format(dateObj));

        } catch (final ParseException e) {
            e.printStackTrace();
        }

        return new SimpleDateFormat("K:mm").format(dateObj);
    }

    /**
     * Sets the hour on a Calendar and reads its AM_PM field, so hourOfDay 0 to 11 gives "AM" and
     * 12 to 23 gives "PM" (13 gives "PM"); minute does not change the result.
     */
    public static String onTimeSet(int hourOfDay, int minute) {

        String am_pm = "";

        Calendar datetime = Calendar.getInstance();
        datetime.set(Calendar.HOUR_OF_DAY, hourOfDay);
        datetime.set(Calendar.MINUTE, minute);
        if (datetime.get(Calendar.AM_PM) == Calendar.AM)
            am_pm = "AM";
        else if (datetime.get(Calendar.AM_PM) == Calendar.PM)
            am_pm = "PM";

        return am_pm;
    }


    /**
     * Asks a yes/no question that cannot be dismissed by back press or outside touch. YES calls
     * gethistoryprint on object when it is one of the eight listed fragment types, checked in
     * order; for any other object YES only closes the dialog. NO cancels it.
     */
    public static void showdialog(String message, final Object object, final Activity context) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        if (object instanceof FramentSentData) {

                            Utils.checklog("utils1");
                            ((FramentSentData) object).gethistoryprint();
                        } else if (object instanceof FragmentUnsentData) {

                            Utils.checklog("utils2");

                            ((FragmentUnsentData) object).gethistoryprint();
                        } else if (object instanceof AdminFramentSentData) {

                            Utils.checklog("utils3");

                            ((AdminFramentSentData) object).gethistoryprint();
                        } else if (object instanceof AdminFragmentUnsentData) {
                            Utils.checklog("utils4");
                            ((AdminFragmentUnsentData) object).gethistoryprint();

                        } else if (object instanceof EndorseOfflineFragment) {

                            Utils.checklog("utils5");

                            ((EndorseOfflineFragment) object).gethistoryprint();
                        } else if (object instanceof EndorseDataFragment) {

                            Utils.checklog("utils6");

                            ((EndorseDataFragment) object).gethistoryprint();
                        } else if (object instanceof AdminEndorseDataFragment) {

                            Utils.checklog("utils7");

                            ((AdminEndorseDataFragment) object).gethistoryprint();
                        } else if (object instanceof AdminFragmentEndorseOfflineData) {

                            Utils.checklog("utils8");

                            ((AdminFragmentEndorseOfflineData) object).gethistoryprint();
                        }


                    }
                })
                .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();

    }


}
