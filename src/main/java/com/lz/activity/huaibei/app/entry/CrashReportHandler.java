/*
 * Takes over as the process-wide uncaught exception handler once init has given it a context. On a
 * crash, one thread shows a toast. A second thread builds a report from the exception message,
 * every declared field of Build, the stack trace and the package version name, mails it, restarts
 * BootActivity in a new task and kills the process. The report methods all read the context field,
 * so init must run before any crash.
 */
package com.lz.activity.huaibei.app.entry;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.core.mail.MailSender;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;

import javax.mail.MessagingException;

public class CrashReportHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static CrashReportHandler instance = null;

    /**
     * The handler that was installed before init, kept so that a crash this class does not take
     * can be passed on.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    public static CrashReportHandler getInstance() {
        if (instance == null)
            instance = new CrashReportHandler();
        return instance;
    }

    /**
     * Set only by init; the toast thread, the mail subject, the version lookup and the restart
     * intent all read it.
     */
    Context context;

    /**
     * Synchronized so that concurrent crashes are reported one at a time. After mailing,
     * BootActivity is started in a new task and the process is killed. If mailing throws, that
     * restart still happens.
     */
    synchronized void sendCrashReport(Throwable ex) {
        try {
            StringBuilder builder = new StringBuilder();
            builder.append("\n");
            // getMessage may return null, and StringBuilder then appends the text "null".
            builder.append(ex.getMessage());
            builder.append("\n");
            builder.append(" 手机信息：");
            builder.append(getPhoneInfo());
            builder.append("\n");
            builder.append(" 获取错误的信息");
            builder.append(getStackTrace(ex));
            builder.append("\n");
            builder.append(" 获取手机的版本信息:");
            builder.append(getVersionName());
            // The subject is the app_name string resource followed by a fixed suffix, and the body
            // is the builder text assembled above.
            MailSender.send(context.getResources()
                    .getString(R.string.app_name) + "手机版_report_Bug", builder.toString());
        } catch (MessagingException e1) {
            e1.printStackTrace();
        } finally {
            Intent intent = new Intent(context, BootActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            // The restart is requested before the process is killed, and System.exit follows with
            // status 10.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
            System.gc();
        }
    }

    /**
     * Reads each declared field of Build by reflection and writes one name=value line per field;
     * passing null as the instance reads static fields. An exception on any field, such as a null
     * value reaching toString, ends the loop and returns the lines gathered so far.
     */
    private String getPhoneInfo() {
        StringBuffer buffer = new StringBuffer();
        try {
            Class cl = Build.class;
            // 取得所有field
            Field[] f = cl.getDeclaredFields();
            for (Field field : f) {
                // 把这些属性取出来
                field.setAccessible(true);
                buffer.append(field.getName() + "=" + field.get(null).toString());
                buffer.append("\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buffer.toString();
    }

    /**
     * 异常处理
     *
     * @param ex
     * @return true异常被处理, false异常未被处理
     */
    private boolean handleException(Throwable ex) {

        // A null throwable gets no toast but still counts as handled.
        if (ex == null) {
            return true;
        } else {
            // Bug异常信息
           ex.getLocalizedMessage();
            // The toast is shown on its own thread, which prepares its own Looper for it.
            new CrashToastThread(this).start();
        }
        return true;
    }

    /**
     * Falls back to a fixed "version unknown" text when the package lookup fails.
     */
    private String getVersionName() {
        String versionName;
        try {
            // 获取packagemanager的实例
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            versionName = "版本号未知";
        }
        return versionName;
    }

    private String getStackTrace(Throwable th) {
        String message = "";
        try {
            final Writer result = new StringWriter();
            final PrintWriter printWriter = new PrintWriter(result);
            // Prints the full trace, causes included, into a string; if that fails, an empty
            // string is returned.
            th.printStackTrace(printWriter);
            printWriter.close();
            message = result.toString();
        } catch (Exception e) {
            e.printStackTrace();
            message = "";
        }
        return message;
    }

    /**
     * Must be called once with a context before any crash; a second call would store this same
     * instance as defaultHandler.
     */
    public void init(Context ctx) {
        this.context = ctx;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {

        // handleException returns true on both of its paths, so this always takes the else branch
        // and starts the report thread.
        if (!handleException(ex) && defaultHandler != null) {
            // 如果没有处理则让系统默认的异常处理器来处理
            defaultHandler.uncaughtException(thread, ex);
        } else {
            new Thread(new CrashReportRunnable(this, ex)).start();
        }
    }
}
