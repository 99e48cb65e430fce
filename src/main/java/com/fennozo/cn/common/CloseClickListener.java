/*
 * Click handler that simply finishes the given MessageDialog activity, dismissing the popup
 * without navigating anywhere.
 */
package com.fennozo.cn.common;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final MessageDialog dialog;

	CloseClickListener(final MessageDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.finish();
	}
}
