/*
 * A single lazily created instance wraps one xUtils DbUtils database, version 1, opened on the
 * application context, and every read and write goes through it. getInstance is synchronized, so
 * concurrent first calls still build only one instance. The static clear() loops over TABLES and
 * deletes all rows of each type, and remove(type) does the same as clear(type).
 */
package com.valtatia.customer.cache;

import com.lidroid.xutils.DbUtils;
import com.valtatia.customer.application.UserApplication;
import com.valtatia.customer.entity.ConsultEntity;
import com.valtatia.customer.entity.IllnessEntity;
import com.valtatia.customer.entity.SymptomCategoryEntity;
import com.valtatia.customer.entity.SymptomEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Local cache of consultants, illnesses, symptoms and symptom categories, shared by all users in
 * "ConsultCache.db".
 */
public class ConsultCache {

	/**
	 * The static clear() empties only the types listed here, so an entity type cached without an
	 * entry in this array keeps its rows.
	 */
	private static final Class<?>[] TABLES = { ConsultEntity.class, IllnessEntity.class, SymptomEntity.class,
			SymptomCategoryEntity.class };

	private static ConsultCache instance;

	private final DbUtils db;

	private ConsultCache() {
		db = DbUtils.create(UserApplication.getInstance(), "ConsultCache.db", 1, null);
	}

	public static synchronized ConsultCache getInstance() {
		if (instance == null) {
			instance = new ConsultCache();
		}
		return instance;
	}

	/**
	 * Empties every table of the cache.
	 */
	public static void clear() {
		for (Class<?> type : TABLES) {
			getInstance().clear(type);
		}
	}

	public void clear(Class<?> type) {
		db.deleteAll(type);
	}

	public void remove(Class<?> type) {
		clear(type);
	}

	public void save(ConsultEntity consult) {
		db.saveOrUpdate(consult);
	}

	/**
	 * The consultant whose ConsultEntity.getId() is consultId, or null.
	 */
	public ConsultEntity getConsult(int consultId) {
		// A row matches on consultId, or on id when its consultId is 0 or below; getConsult(7)
		// finds a row with consultId 7, or one with consultId 0 and id 7, and findFirst returns a
		// single row even if several match.
		return db.findFirst(ConsultEntity.class, "consultId=? OR (consultId<=0 AND id=?)", consultId, consultId);
	}

	public List<IllnessEntity> getIllnesses() {
		return db.findAll(IllnessEntity.class);
	}

	public List<SymptomEntity> getSymptoms() {
		return db.findAll(SymptomEntity.class);
	}

	public SymptomEntity findSymptom(int symptomId) {
		return db.findById(SymptomEntity.class, symptomId);
	}

	/**
	 * saveOrUpdateAll writes each item by its primary key, replacing a row with the same key
	 * instead of adding a second one.
	 */
	public void saveIllnesses(ArrayList<IllnessEntity> illnesses) {
		db.saveOrUpdateAll(illnesses);
	}

	public void saveSymptoms(ArrayList<SymptomEntity> symptoms) {
		db.saveOrUpdateAll(symptoms);
	}
}
