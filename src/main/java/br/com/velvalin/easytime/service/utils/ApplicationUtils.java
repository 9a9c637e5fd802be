/*
 * Reads and writes the app's settings and session state in the default SharedPreferences, and adds
 * standalone helpers for password hashing, address formatting and memory release. Each method that
 * touches preferences takes a Context and opens them itself, and the class keeps no state of its
 * own. Because of that, instance methods behave the same on any new instance. Each writer commits
 * synchronously before returning, so a read that follows sees the new value. setSync is the one
 * writer that also notifies listeners, posting a UIAction on the default EventBus.
 */
package br.com.velvalin.easytime.service.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import br.com.velvalin.easytime.service.model.TimeServer;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

/**
 * Classe responsavel por utilidades utilizadas no aplicativo.
 *
 */
public class ApplicationUtils {


    public static final String IP_ADDRESS = "http://192.168.0.103:99";


    private static final String KEY_USER = "KEY_USER";

    /**
     * Stored as text rather than an int: saveMinutesDay writes it with String.valueOf and
     * getMinutesDay parses it back.
     */
    private static final String KEY_MIN_DAY = "preference_min_day";

    /**
     * Text of the form numerator/denominator, split and parsed by getFrequency.
     */
    private static final String KEY_LOGICAL_FREQUENCY_DEFAULT = "preference_frequency";

    private static final String KEY_UNITY = "KEY_UNITY";

    private static final String KEY_IS_SYNC = "KEY_IS_SYNC";

    /**
     * Holds epoch milliseconds, with 0 meaning no recorded update.
     */
    private static final String KEY_LAST_UPDATE = "KEY_LAST_UPDATE";

    private static final String MY_SHARED_PREF = "EASY_TIME_PREFS";

    private static final String KEY_IP_ADDRESS = "KEY_IP_ADDRESS";

    /**
     * Stored as text and converted to a number by getMaxRequest.
     */
    private static final String KEY_MAX_CONNECTIONS = "preference_max_connections";

    private static final String KEY_USE_STANDARD_STUDY = "use_standard_study";

    private static final String KEY_RECORD_VIDEO_ENABLE = "preference_record_video";

    /**
     * Every key in this class lives in the context's default preferences, the same store
     * PreferenceManager hands to any other caller.
     */
    public static SharedPreferences returnMySharedPref(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Removes every key in the default preferences, not only the ones named here, and commits
     * synchronously.
     */
    public static void clear(Context context) {
        SharedPreferences.Editor editor = returnMySharedPref(context).edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Metodo responsavel por retornar o endereço para local que o serviço
     * está sendo executado.
     *
     * @param context Contexto onde esta sendo utilizado.
     *
     * @return O Endereço para IP local.
     */
    public static String getIpAddress(Context context) {


        SharedPreferences prefs = returnMySharedPref(context);

        // Returns null until saveIpAddress has stored a value, so callers must handle that before
        // building a URL.
        return prefs.getString(KEY_IP_ADDRESS, null);
    }

    public static synchronized void saveTimer(TimeServer time, TypeRequest type) {

    }

    public void saveIpAddress(String ipAddress, Context context) {
        Log.e("ERROR??", ipAddress);
        SharedPreferences.Editor editor = returnMySharedPref(context).edit();
        editor.putString(KEY_IP_ADDRESS, getFormattedIP(ipAddress));
        editor.commit();
    }

    public boolean isSync(Context context) {
        SharedPreferences prefs = returnMySharedPref(context);
        // Defaults to false when the flag was never saved.
        return prefs.getBoolean(KEY_IS_SYNC, false);
    }

    /**
     * Commits the flag first and only then posts UIAction.SYNC carrying the same value, so a
     * subscriber that calls isSync on the event reads the new state.
     */
    public void setSync(boolean value, Context context) {
        SharedPreferences.Editor editor = returnMySharedPref(context).edit();
        editor.putBoolean(KEY_IS_SYNC, value);
        editor.commit();

        UIAction action = new UIAction(UIAction.SYNC, value);
        EventBus.getDefault().post(action);
    }


    public void setUnitySelected(long unity, Context context) {
        SharedPreferences.Editor editor = returnMySharedPref(context).edit();
        editor.putLong(KEY_UNITY, unity);
        editor.commit();

    }

    public long getUnity(Context context) {
        SharedPreferences prefs = returnMySharedPref(context);
        // Returns 0 when no unit is stored, which is also the value logout writes, so a logged-out
        // state cannot be told apart from one never set.
        return prefs.getLong(KEY_UNITY, 0);
    }

    public void setUser(long user, Context context) {
        SharedPreferences.Editor editor = returnMySharedPref(context).edit();
        editor.putLong(KEY_USER, user);
        editor.commit();
    }


    public long getCurrentUser(Context context) {
        SharedPreferences prefs = returnMySharedPref(context);
        // Same 0 default as getUnity, and logout writes 0 here too.
        return prefs.getLong(KEY_USER, 0);
    }

    public int getMinutesDay(Context context) {
        SharedPreferences prefs = returnMySharedPref(context);
        String defValue = "0";
        // The default is "0"; a stored value that is not a whole number makes Integer.parseInt
        // throw NumberFormatException.
        return Integer.parseInt(prefs.getString(KEY_MIN_DAY, defValue));
    }

    public void saveMinutesDay(int minutes, Context context){
        SharedPreferences.Editor editor = returnMySharedPref(context).edit();
        editor.putString(KEY_MIN_DAY, String.valueOf(minutes));
        editor.commit();
    }

    /**
     * Criptografa a senha informada.
     * @param password Senha que será criptografada.
     *
     * @return Senha Criptografada.
     */
    public static String encryptPassword(String password) {

        // Builds the text to hash from the decimal code of each character, so "ab" becomes "9798".
        // It then takes the MD5 of that text's UTF-8 bytes and prints the digest in base 16.
        // BigInteger drops leading zero digits, so the result can be shorter than 32 characters,
        // and any other party comparing hashes must produce the same form. A null password throws
        // NullPointerException.
        try {
            String text = "";

            for (char c : password.toCharArray()) {
                text += (int) c;
            }

            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] hashedBytes = digest.digest(text.getBytes("UTF-8"));
            BigInteger bigInt = new BigInteger(1, hashedBytes);


            return bigInt.toString(16);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return e.getMessage();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return e.getMessage();
        }


    }

    /**
     * Writes 0 to both user and unit instead of removing the keys, using two separate commits.
     */
    public void logout(Context context) {
        setUser(0, context);
        setUnitySelected(0, context);
    }

    public void setLastUpdate(Date date, Context context) {
        SharedPreferences.Editor editor = returnMySharedPref(context).edit();

        // A null date is stored as 0, which getLastUpdate turns back into null.
        if (date != null) {
            editor.putLong(KEY_LAST_UPDATE, date.getTime());
        } else {
            editor.putLong(KEY_LAST_UPDATE, 0);
        }

        editor.commit();
    }

    public Date getLastUpdate(Context context) {

        SharedPreferences prefs = returnMySharedPref(context);
        long lastUpdate = prefs.getLong(KEY_LAST_UPDATE, 0);

        // Only positive times count; 0 or a negative value yields null.
        if (lastUpdate > 0) {
            return new Date(lastUpdate);
        }

        return null;
    }


    public static String getLastUpdateByTypeSTR(TypeRequest type) {
        return null;
    }

    public boolean recordVideoEnable(Context context){
        SharedPreferences prefs = returnMySharedPref(context);
        return prefs.getBoolean(KEY_RECORD_VIDEO_ENABLE, true);
    }

    public boolean isVideoRecordEnable(Context context) {

        SharedPreferences prefs = returnMySharedPref(context);
        // Reads the same key with the same true default as recordVideoEnable, so the two always
        // agree.
        boolean recordVideo = prefs.getBoolean(KEY_RECORD_VIDEO_ENABLE, true);
        return recordVideo;
    }

    public void saveEnableRecordVideo(boolean video, Context context){
        SharedPreferences.Editor editor = returnMySharedPref(context).edit();
        editor.putBoolean(KEY_RECORD_VIDEO_ENABLE, video);
        editor.commit();
    }

    public int[] getFrequency(Context context) {

        SharedPreferences frequency = returnMySharedPref(context);

        String value = frequency.getString(KEY_LOGICAL_FREQUENCY_DEFAULT, "2/1");

        // Text without a slash falls through to the 2/1 default. "3/2" gives {3, 2}, while "4/"
        // splits into a single part, so reading the second index throws; the exception is caught
        // and the result is {2, 1}. Any parts after a second slash are ignored.
        if (value.contains("/")) {
            String[] vali = value.split("/");

            try {
                return new int[]{Integer.parseInt(vali[0]), Integer.parseInt(vali[1])};
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
            }
        }

        return new int[]{2, 1};
    }

    /**
     * Only asks the runtime to run pending finalizers and collect garbage; the VM may treat these
     * as hints.
     */
    public static void freeMemory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    public String getFormattedIP(String ip) {


        if (!ip.contains("http://") && !ip.contains("https://")) {
            return "http://" + ip;
        }

        return ip;
    }

    public int getMaxRequest(Context context) {
        SharedPreferences spref = returnMySharedPref(context);
        String connections = spref.getString(KEY_MAX_CONNECTIONS, "4");
        // The default is "4"; new Integer parses the text and then unboxes it, throwing
        // NumberFormatException on a non-numeric value.
        return new Integer(connections);
    }

    public boolean enableStandardStudy(Context context){
        SharedPreferences spref = returnMySharedPref(context);
        // Defaults to false when the setting was never stored.
        return spref.getBoolean(KEY_USE_STANDARD_STUDY, false);
    }
}
