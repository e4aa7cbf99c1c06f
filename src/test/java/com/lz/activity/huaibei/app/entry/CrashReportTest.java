/*
 * Checks the crash path: a CrashReportRunnable built from the installed handler and an exception
 * is run inside AppDriver.exitStatusOf, which must yield status 10, and the next started activity
 * must be BootActivity. The first test points the mail.smtp.host, mail.smtp.port and mail.to
 * properties at MailSink, a one-connection loopback SMTP responder, and parses what it received
 * with MimeMessage to check the subject and the stack text. The second test runs with no mail
 * settings and checks only the restart. clearMailSettings removes the properties after each test,
 * because system properties are JVM-wide and would otherwise carry over into the next test.
 */
package com.lz.activity.huaibei.app.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lz.activity.huaibei.support.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.Callable;

import javax.mail.internet.MimeMessage;

/** Crash handler: an uncaught error is mailed as a report, then the app restarts at BootActivity. */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

	@After
	public void clearMailSettings() {
		System.clearProperty("mail.smtp.host");
		System.clearProperty("mail.smtp.port");
		System.clearProperty("mail.to");
	}

	/** Accepts one SMTP session on loopback and keeps what was sent. */
	static class MailSink extends Thread {
		/**
		 * Port 0 picks a free port, the backlog is 1, and the socket is bound to loopback only.
		 * The test reads the port after construction to set mail.smtp.port.
		 */
		final ServerSocket socket;
		/**
		 * Holds only the lines sent between DATA and the lone "." line. It is filled on the sink
		 * thread and read by the test after join.
		 */
		final StringBuilder received = new StringBuilder();

		MailSink() throws Exception {
			socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		}

		/**
		 * Sends a 220 greeting, then answers 250 to every command except DATA (354) and QUIT (221,
		 * after which the loop ends). A "." line closes the data with 250, so EHLO, MAIL and RCPT
		 * all succeed without being checked.
		 */
		public void run() {
			try (Socket s = socket.accept()) {
				BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8"));
				OutputStream out = s.getOutputStream();
				out.write("220 sink\r\n".getBytes());
				boolean data = false;
				for (String line; (line = in.readLine()) != null;) {
					if (data) {
						if (line.equals(".")) {
							data = false;
							out.write("250 ok\r\n".getBytes());
						} else {
							// These lines are the message headers and body that the test later
							// parses as a MIME message.
							received.append(line).append('\n');
						}
					} else if (line.startsWith("DATA")) {
						data = true;
						out.write("354 go\r\n".getBytes());
					} else if (line.startsWith("QUIT")) {
						out.write("221 bye\r\n".getBytes());
						break;
					} else {
						out.write("250 ok\r\n".getBytes());
					}
				}
			} catch (Exception e) {
				// Any error is written into received, so it shows up in the parsed message instead
				// of being lost on the background thread.
				received.append("sink error ").append(e);
			}
		}
	}

	@Test
	public void uncaughtErrorIsMailedAndRestartsAtBootActivity() throws Exception {
		CrashReportHandler handler = CrashReportHandler.getInstance();
		// The handler must already be installed as the JVM default before the test starts.
		assertSame(handler, Thread.getDefaultUncaughtExceptionHandler()); // set up by the application
		MailSink sink = new MailSink();
		sink.start();
		System.setProperty("mail.smtp.host", "127.0.0.1");
		System.setProperty("mail.smtp.port", String.valueOf(sink.socket.getLocalPort()));
		System.setProperty("mail.to", "reports@localhost");

		final CrashReportRunnable report = new CrashReportRunnable(handler, new IllegalStateException("boom"));
		int status = AppDriver.exitStatusOf(new Callable<Object>() {
			public Object call() {
				report.run();
				return null;
			}
		});
		// The wait is limited to 5000 ms; if the session has not finished by then, the assertions
		// see whatever was received so far.
		sink.join(5000);

		assertEquals(10, status);
		// A null session is enough for MimeMessage to parse the raw text.
		MimeMessage mail = new MimeMessage(null, new ByteArrayInputStream(sink.received.toString().getBytes("UTF-8")));
		assertTrue(mail.getSubject().endsWith("手机版_report_Bug"));
		assertTrue(mail.getContent().toString().contains("java.lang.IllegalStateException: boom"));
		Intent restart = shadowOf(AppDriver.app()).getNextStartedActivity();
		assertEquals(BootActivity.class.getName(), restart.getComponent().getClassName());
		// The restart must carry FLAG_ACTIVITY_NEW_TASK, because Android requires it when an
		// activity is started from outside an activity context.
		assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void withoutMailSettingsTheAppStillRestarts() throws Exception {
		// No mail properties are set here, and any set by the other test were cleared by
		// clearMailSettings.
		final CrashReportRunnable report = new CrashReportRunnable(CrashReportHandler.getInstance(), new IllegalStateException("boom"));
		int status = AppDriver.exitStatusOf(new Callable<Object>() {
			public Object call() {
				report.run();
				return null;
			}
		});

		assertEquals(10, status);
		Intent restart = shadowOf(AppDriver.app()).getNextStartedActivity();
		assertEquals(BootActivity.class.getName(), restart.getComponent().getClassName());
	}
}
