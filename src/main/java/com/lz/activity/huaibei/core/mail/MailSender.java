package com.lz.activity.huaibei.core.mail;

import java.util.Date;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.MimeMessage;

/**
 * Sends plain text reports by mail. The mail server comes from the settings "mail.smtp.host" and
 * "mail.smtp.port", the sender from "mail.from" and the receiver from "mail.to" (system
 * properties); nothing is sent while no host or receiver is set.
 */
public class MailSender {

	public static void send(String subject, String body) throws MessagingException {
		Properties settings = System.getProperties();
		String to = settings.getProperty("mail.to");
		// Returning quietly instead of throwing lets callers report without checking the settings
		// first.
		if (settings.getProperty("mail.smtp.host") == null || to == null) {
			return;
		}
		MimeMessage message = new MimeMessage(Session.getInstance(settings));
		// With no argument, setFrom takes the sender from the session's mail.from property.
		message.setFrom();
		// to may hold several comma-separated addresses, because setRecipients parses the string.
		message.setRecipients(Message.RecipientType.TO, to);
		message.setSubject(subject, "UTF-8");
		message.setText(body, "UTF-8");
		message.setSentDate(new Date());
		Transport.send(message);
	}
}
