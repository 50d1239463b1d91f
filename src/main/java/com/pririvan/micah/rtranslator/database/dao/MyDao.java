package com.pririvan.micah.rtranslator.database.dao;

import androidx.room.Dao;

/**
 * DAO of the translator's tables in the app database (recent_peer_entity). No caller of the app
 * queries these tables.
 */
@Dao
public interface MyDao {
}
