package com.pririvan.micah.rtranslator.database.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A device met in conversation mode: its id, the name it showed and its user image.
 */
@Entity(tableName = "recent_peer_entity")
public class RecentPeerEntity {
    @PrimaryKey
    @NonNull
    public String deviceId = "";
    public String uniqueName;
    public byte[] userImage;
}
