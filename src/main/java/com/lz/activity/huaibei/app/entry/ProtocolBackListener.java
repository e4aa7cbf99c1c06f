/*
 * Back button on the protocol page; a click calls closeProtocol on the RegisterActivity held by
 * the span.
 */
package com.lz.activity.huaibei.app.entry;

import android.view.View;

class ProtocolBackListener implements View.OnClickListener {

	final ProtocolClickSpan span;

	ProtocolBackListener(ProtocolClickSpan span) {
		this.span = span;
	}

	@Override
	public void onClick(View v) {
		span.activity.closeProtocol();
	}

}
