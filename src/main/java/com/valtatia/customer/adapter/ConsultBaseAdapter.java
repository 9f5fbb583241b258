/*
 * Abstract base for the consult list adapter. Its constructor takes a context and consult list but
 * stores neither, so subclasses keep their own references.
 */
package com.valtatia.customer.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.valtatia.customer.entity.ConsultEntity;

import java.util.List;

/**
 * 说明：适配器基类
 */
@Deprecated
public abstract class ConsultBaseAdapter extends BaseAdapter {

	public ConsultBaseAdapter(final Context context, final List<ConsultEntity> consultList) {
	}
}
