/*
 * Declares the Bag table's operations: inserts of one bag or a list, status updates by row id or
 * by mode, deletes of all rows or of rows with a given serverstatus, and many reads filtered by
 * user, local user, serverstatus, mode strings and date range. getallBag, getclientids and
 * getclientidsandsubcenters return LiveData, and every other read returns its list or count
 * directly.
 */
package com.lanvotix.butterfly.database.dao;

import androidx.lifecycle.LiveData;

import com.lanvotix.butterfly.database.entities.Bag;

import java.util.Date;
import java.util.List;

/**
 * Collected bags, sent and unsent. serverstatus "1" means sent to the server, "0" not yet sent.
 */
public interface Bag_dao {
    long[] insertbag(List<Bag> bag);

    void insertsinglebag(Bag bag);

    /**
     * Selects the single row by its int id. The two methods below select rows by a mode string
     * instead.
     */
    void updatebagtoserver(int id, String status);

    void updateOfflineEndorsebagtoserver(String mode6, String status);

    void updateUnendorsebagstoserver(String mode, String status);

    void deleteallbags();

    /**
     * Unlike deleteallbags, this takes a serverstatus, so passing "1" removes only the bags
     * already sent.
     */
    void deleteallSENDbags(String serverstatus);

    LiveData<List<Bag>> getallBag(String mode5, String mode6);

    String getbagvyid(int id);

    List<Bag> getallUnsendBagsofuser(String userid, String serverstatus, String localuserid, String mode5, String mode6);

    List<Bag> getallUnsendBagsofuserEndorse(String userid, String serverstatus, String localuserid, String mode6);

    List<Bag> getallsendBagsofuserEndorseData(String userid, String serverstatus, String localuserid, String mode5);

    /**
     * Takes no filter arguments, unlike getallUnsendBagsofusercount, which narrows by user, local
     * user, status and both modes.
     */
    int getUnSendBagsCount();

    List<Bag> getallUnsendBags(String serverstatus, String mode5, String mode6);

    /**
     * limit is a String, not an int, so the caller passes the page size as text.
     */
    List<Bag> getUnsendBagsBy10(String serverstatus, String mode5, String mode6, String limit);

    List<Bag> unsentgetinbetweendata2(String userid, Date from, Date to, String status, String localuserid, String mode5, String mode6);

    List<Bag> sentgetinbetweendata2(String userid, Date from, Date to, String status, String localuserid, String mode5, String mode6);

    List<Bag> sentgetinbetweendata2Endorse(String userid, Date from, Date to, String status, String localuserid, String mode);

    LiveData<List<String>> getclientids(Date from, Date to);

    LiveData<List<Bag>> getclientidsandsubcenters(Date from, Date to);

    /**
     * The admin methods without a date range take no localuserid, while every admin date-range
     * method still takes one.
     */
    List<Bag> admingetallUnsendBagsofuser(String userid, String serverstatus, String mode5, String mode6);

    List<Bag> adminsentgetinbetweendata2(String userid, Date from, Date to, String status, String localuserid, String mode5, String mode6);

    List<Bag> adminunsentgetinbetweendata2(String userid, Date from, Date to, String status, String localuserid, String mode5, String mode6);

    int getallUnsendBagsofusercount(String userid, String serverstatus, String localuserid, String mode5, String mode6);

    int admingetallUnsendBagsofusercount(String userid, String serverstatus, String mode5, String mode6);

    /**
     * Each admin Endorse method takes a single mode: mode5 for the EndorseData forms and mode6 for
     * the forms ending in offline.
     */
    List<Bag> admingetallUnsendBagsofuserEndorseData(String userid, String serverstatus, String mode5);

    List<Bag> adminunsentgetinbetweendata2EndorseData(String userid, Date from, Date to, String status, String localuserid, String mode5);

    List<Bag> adminsentgetinbetweendata2EndorseData(String userid, Date from, Date to, String status, String localuserid, String mode5);

    List<Bag> adminsentgetinbetweendata2Endorseoffline(String userid, Date from, Date to, String status, String localuserid, String mode6);

    List<Bag> adminunsentgetinbetweendata2EndorseDataoffline(String userid, Date from, Date to, String status, String localuserid, String mode6);

    List<Bag> admingetallUnsendBagsofuserEndorseDataoffline(String userid, String serverstatus, String mode6);
}
