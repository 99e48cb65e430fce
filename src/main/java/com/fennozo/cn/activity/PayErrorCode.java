/*
 * Result that PayResponse.parse stores: ERR_OK once all four fields are read, ERR_JSON when
 * parsing throws.
 */
package com.fennozo.cn.activity;

enum PayErrorCode {
	ERR_OK, ERR_JSON
}
