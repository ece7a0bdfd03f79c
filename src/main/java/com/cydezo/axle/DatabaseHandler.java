/*
 * Keeps the app's local SQLite store: a list of phone numbers with a single counter row, vehicle
 * brand and model pairs, service types, repair names, and per-shop account rows. SQLiteOpenHelper
 * calls onCreate the first time the database is opened to build the schema. onUpgrade drops the
 * three lookup tables and then runs onCreate again to rebuild them. Every accessor gets its own
 * handle from the helper, so callers only construct the class with a Context. set_multi_details
 * copies account rows out of the multi user table into preferences through PreferenceConnector.
 */
package com.cydezo.axle;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cydezo.axle.support.PreferenceConnector;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.WordUtils;

/**
 * Class to handle creating all local database tables.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    /**
     * Kept so set_multi_details can write preferences; it is the same Context given to the
     * superclass constructor.
     */
    Context context;
    /**
     * Database Version Details Version 1 - Initial
     * Version
     */
    private static int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "axle";

    /**
     * Primary key column of TABLE_COUNT. The counter methods always address the row whose ID is 1.
     */
    public static final String COL_COUNT_ID = "ID";
    /**
     * Holds the counter value. get_con_count and inc_con_count read it with getString and then
     * parse it as an int.
     */
    public static final String COL_CONT_COUNT = "CONT_COUNT";

    /**
     * Phone number table used by check, insert, getAll, getTotalCount, isEmpty, lastValue and
     * delete_all.
     */
    public static final String TABLE_NUMBERS = "num_list";
    public static final String COL_ID = "_id";
    public static final String COL_PHONE = "PH_NO";

    /**
     * Holds the single counter row read and updated through COL_COUNT_ID and COL_CONT_COUNT.
     */
    public static final String TABLE_COUNT = "Count";

    /**
     * Brand and model pairs. getBrand reads the distinct brands, and getModel reads the models
     * filtered by brand.
     */
    private static final String TABLE_VEHICLES = "vehicle_table";
    private static final String TABLE_SERVTYPE = "serv_type_table";
    private static final String TABLE_REPAIRS = "table_repairs";

    /**
     * One row per shop account, with the text columns listed below. onCreate adds an autoincrement
     * ID column ahead of them.
     */
    private static final String MULTI_USER_TABLE = "multi_user_table";

    //Columns
    public static final String user_id = "USER_ID";
    public static final String user_shop_id = "USER_SHOP_ID";
    public static final String user_shopname = "USER_SHOPNAME";
    public static final String vch_typ = "VCH_TYP";
    public static final String check_in = "CHECK_IN";
    public static final String at_garage = "AT_GARAGE";
    public static final String in_prog = "IN_PROGRESS";
    public static final String veh_ready = "VEH_READY";
    public static final String delivery = "DELIVERY";
    public static final String sms_msg = "SMS_MSG";
    public static final String rdrct_link = "RDRCT_LINK";
    public static final String andrd_link = "ANDRD_LINK";
    public static final String bkg_flw = "BKG_FLW";
    public static final String prm_flg = "PRM_FLG";
    public static final String rnw_date = "RNW_DATE";
    public static final String acc_status = "ACC_STATUS";
    public static final String acc_type = "ACC_TYPE";
    public static final String shop_img = "SHOP_IMG";
    public static final String shop_addr = "SHOP_ADDR";
    public static final String shop_mail = "SHOP_MAIL";
    public static final String mob_num = "MOB_NUM";
    public static final String shop_country= "SHOP_COUNTRY";

    private static final String KEY_ID = "id";
    private static final String KEY_BRAND = "brand";
    private static final String KEY_MODEL = "model";
    private static final String SERV_TYPE = "service_type";

    public static final String repair_name = "REPAIR_NAME";
    public static final String rep_id = "REP_ID";

    /**
     * Assigned only inside onCreate, to the handle passed in there; no method in this class reads
     * it.
     */
    SQLiteDatabase database;


    /**
     * Uses IF NOT EXISTS because onUpgrade executes it and then onCreate executes it again in the
     * same pass. The second run is then a no-op rather than an error.
     */
    public String CREATE_REPAIR_TABLE =
            "CREATE TABLE IF NOT EXISTS  " + TABLE_REPAIRS + "(" +
                    rep_id + " INTEGER PRIMARY KEY," + repair_name + " TEXT" + ")";

    /**
     * The null cursor factory selects the default cursors. The database itself opens lazily on the
     * first get*Database call, and that call is what triggers onCreate or onUpgrade.
     */
    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * Returns the number of stored rows whose phone text equals number exactly. A result of 0
     * means the number is absent, and duplicates give counts above 1.
     */
    public int check(String number) {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_NUMBERS, new String[] {
                        COL_ID, COL_PHONE
                }, COL_PHONE + "=?", new String[]{
                        number
                }, null, null,
                null, null);

        if (cursor != null) {
            cursor.moveToFirst();
        }
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Empties the phone table and sets the counter in row 1 back to 0. These are two separate
     * statements with no transaction around them.
     */
    public void delete_all() {
        SQLiteDatabase db = this.getWritableDatabase();

        String sql = "delete from " + TABLE_NUMBERS;
        db.execSQL(sql);

        // If no row has ID 1, this update matches nothing and leaves the counter table untouched.
        ContentValues values_c = new ContentValues();
        values_c.put("CONT_COUNT", 0);
        String where_c = "ID = 1 ";
        db.update(TABLE_COUNT, values_c, where_c, null);
    }

    /**
     * Collects every stored phone number. Each value is inserted at index 0, so the list comes out
     * in reverse cursor order: rows A, B, C give [C, B, A].
     */
    public ArrayList<String> getAll() {
        ArrayList<String> user_list = new ArrayList<String>();

        String selectQuery = "SELECT  * FROM " + TABLE_NUMBERS;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        cursor.moveToFirst();
        // moveToFirst on an empty table leaves the cursor after the last row, so the loop body
        // never runs and the list stays empty.
        while (!cursor.isAfterLast()) {
            user_list.add(0, cursor.getString(cursor.
                    getColumnIndex(COL_PHONE)));
            cursor.moveToNext();
        }
        cursor.close();

        return user_list;

    }

    /**
     * The result holds each brand once. The query has no ORDER BY, so the order is whatever SQLite
     * returns.
     */
    public List<String> getBrand() {
        List<String> brand_list = new ArrayList<String>();

        // Select distinct brands
        String selectQuery = "SELECT DISTINCT  " + KEY_BRAND + " FROM " + TABLE_VEHICLES;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                brand_list.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return brand_list;
    }

    /**
     * brand_name is bound as a parameter rather than spliced into the SQL. String.valueOf turns a
     * null argument into the text "null", which matches only a brand stored as that text.
     */
    public List<String> getModel(String brand_name) {
        List<String> model_list = new ArrayList<String>();

        // Select models of the given brand
        String selectQuery = "SELECT  "  + KEY_MODEL + " FROM " + TABLE_VEHICLES + " WHERE " + KEY_BRAND + " =?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(brand_name)});

        // The do/while sits under moveToFirst so that an empty result skips the body; without that
        // guard, reading column 0 would fail.
        if (cursor.moveToFirst()) {
            do {
                model_list.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return model_list;
    }

    //Count rows in MultiTable
    public int getMultiTableCount() {
        // count(*) always yields exactly one row, even for an empty table. That makes the
        // unguarded moveToFirst and getInt(0) valid here.
        String countQuery = "SELECT count(*) FROM " + MULTI_USER_TABLE ;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        cursor.moveToFirst();
        int count= cursor.getInt(0);
        System.out.println(" Count " + count);
        cursor.close();

        return count;
    }

    /**
     * Returns every repair name in table order, including duplicates. The result is empty when the
     * table has no rows.
     */
    public List<String> getRepairs() {
        List<String> repair_list = new ArrayList<String>();

        // Select All Query
        String selectQuery = "SELECT   "  + repair_name + " FROM " + TABLE_REPAIRS ;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                repair_list.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return repair_list;
    }

    /**
     * Returns every stored service type, following the same read pattern as getRepairs.
     */
    public List<String> getServiceType() {
        List<String> servtype_list = new ArrayList<String>();

        // Select All Query
        String selectQuery = "SELECT   "  + SERV_TYPE + " FROM " + TABLE_SERVTYPE ;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                servtype_list.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return servtype_list;
    }

    /**
     * Returns the shop id column of every account row, in the order SQLite returns the rows.
     * set_multi_details reads the same rows with its own query.
     */
    public List<String> getShopId() {
        List<String> sampleList = new ArrayList<String>();

        // Select All Query
        String selectQuery = "SELECT " + user_shop_id +  " FROM " + MULTI_USER_TABLE ;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                sampleList.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return sampleList;
    }

    /**
     * Returns the shop names from the same rows, and in the same query form, as getShopId.
     */
    public ArrayList<String> getShopName() {
        ArrayList<String> sampleList = new ArrayList<String>();

        // Select All Query
        String selectQuery = "SELECT " + user_shopname +  " FROM " + MULTI_USER_TABLE ;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                sampleList.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return sampleList;
    }


    /**
     * Counts rows by loading all of them and reading the cursor size; getCount gives 0 for an
     * empty table.
     */
    public int getTotalCount() {

        String countQuery = "SELECT  * FROM " + TABLE_NUMBERS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);

        int count = cursor.getCount();
        cursor.close();

        // return count
        return count;
    }

    /**
     * Reads the counter from row 1. If that row is missing, moveToFirst fails and getString
     * throws. onCreate inserts the row with value 0.
     */
    public int get_con_count() {
        int count = 0;

        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "select * from " + TABLE_COUNT
                + " where ID=1 ";
        Cursor cursor = db.rawQuery(sql, null);
        cursor.moveToFirst();
        // The INT column is fetched as text and parsed, so a stored 7 comes back as "7" and then
        // 7.
        count = Integer.parseInt(cursor.getString(cursor
                .getColumnIndex(COL_CONT_COUNT)));
        cursor.close();

        return count;
    }

    /**
     * Performs a read-modify-write of the counter in row 1; for example, a stored 4 is read,
     * raised to 5 and written back. The two steps share no transaction, and the method returns
     * true whatever update reports.
     */
    public boolean inc_con_count() {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values_c = new ContentValues();
        String sql = "select * from " + TABLE_COUNT
                + " where ID=1 ";
        Cursor cursor = db.rawQuery(sql, null);
        cursor.moveToFirst();
        int count = Integer.parseInt(cursor.getString(cursor
                .getColumnIndex(COL_CONT_COUNT)));
        cursor.close();
        count++;
        values_c.put("CONT_COUNT", count);

        String where = "ID = 1 ";
        db.update(TABLE_COUNT, values_c, where, null);


        return true;
    }

    /**
     * Appends one phone row, leaving _id to autoincrement. The result is true whatever db.insert
     * returns, and duplicates are not checked here; check counts them.
     */
    public boolean insert(String number) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COL_PHONE, number);

        db.insert(TABLE_NUMBERS, null, values);
        return true;
    }

    /**
     * Adds one brand and model pair through bound parameters. The ContentValues built above it are
     * not passed to any call.
     */
    public void insertLabel(String brand, String model) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_BRAND, brand);
        values.put(KEY_MODEL, model);

        String query = "INSERT INTO " + TABLE_VEHICLES + " (" + KEY_BRAND + "," + KEY_MODEL + ") VALUES(?, ?);";
        db.execSQL(query, new Object[]{brand, model});
        db.close();
    }

    /**
     * Inserts one account row from 22 strings. The bound array must keep the same order as the
     * column list in the query, or values land in the wrong columns.
     */
    public void insertMultiTable(String user_id_str,String user_shop_id_str,String user_shopname_str,String vch_typ_str,
                                 String check_in_str,String at_garage_str,String in_prog_str,String veh_ready_str,
                                 String delivery_str,String sms_msg_str,String rdrct_link_str,String andrd_link_str,
                                 String bkg_flw_str,String prm_flg_str,String rnw_date_str,String acc_status_str,
                                 String acc_type_str,String shop_img_str,String shop_address_str,
                                 String shop_mail_str,String mob_num_str,String shop_country_str) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        System.out.println("Country sq" + shop_country_str);

        String query = "INSERT INTO " + MULTI_USER_TABLE + " (" + user_id + "," + user_shop_id + "," + user_shopname + "," + vch_typ + ","
                + check_in + "," + at_garage + "," + in_prog + "," + veh_ready + ","
                + delivery + "," + sms_msg + "," + rdrct_link + "," + andrd_link + ","
                + bkg_flw + "," + prm_flg + "," + rnw_date + "," + acc_status + ","
                + acc_type + "," + shop_img + "," + shop_addr + ","
                + shop_mail + "," + mob_num + "," + shop_country + ""

                + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";

        System.out.println(" Insert Query " + query);
        db.execSQL(query, new Object[]{user_id_str, user_shop_id_str, user_shopname_str, vch_typ_str,
                check_in_str, at_garage_str, in_prog_str, veh_ready_str,
                delivery_str, sms_msg_str, rdrct_link_str, andrd_link_str,
                bkg_flw_str, prm_flg_str, rnw_date_str, acc_status_str,
                acc_type_str, shop_img_str, shop_address_str,
                shop_mail_str, mob_num_str, shop_country_str});
        System.out.println(" Inserting");
        db.close();
    }

    /**
     * Adds one repair name; REP_ID is an INTEGER PRIMARY KEY and is assigned by SQLite.
     */
    public void insertRepairs(String repairs) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put(repair_name, repairs);
        String query = "INSERT INTO " + TABLE_REPAIRS + " (" + repair_name + ") VALUES(?);";
        db.execSQL(query, new Object[]{repairs});
        db.close();
    }

    /**
     * Adds one service type; the id column is filled by SQLite.
     */
    public void insertservtype(String service_type) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(SERV_TYPE, service_type);

        String query = "INSERT INTO " + TABLE_SERVTYPE + " (" + SERV_TYPE + ") VALUES(?);";
        db.execSQL(query, new Object[]{service_type});
        db.close();
    }

    /**
     * Returns true when the phone table has no rows. The single count(*) row makes the unguarded
     * read valid.
     */
    public boolean isEmpty() {
        String countQuery = "SELECT count(*) FROM " + TABLE_NUMBERS ;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        cursor.moveToFirst();
        int count= cursor.getInt(0);
        cursor.close();
        return (count <= 0);
    }

    /**
     * Returns 1 when the repair table exists and 0 when it does not. It also returns 0 when any
     * exception is thrown, because the catch leaves count at its starting value.
     */
    public int isRepairsAvailable() {
        int count = 0;
        try {

            SQLiteDatabase db = this.getReadableDatabase();

            // sqlite_master holds one row per table and one per index, each carrying its table's
            // name in tbl_name. DISTINCT collapses these, so an existing table gives exactly one
            // row.
            String c = "select DISTINCT tbl_name from sqlite_master where tbl_name = '" + TABLE_REPAIRS
                    + "'";

            Cursor cursor = db.rawQuery(c, null);
            count = cursor.getCount();
            db.close();
            cursor.close();
            System.out.println(" Cursor count " + count);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;

    }

    // get last record no
    public String lastValue() {
        // Returns the phone number in the last row the query yields, or "0000" when the table is
        // empty.
        String select = "SELECT  * FROM " + TABLE_NUMBERS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(select, null);
        cursor.moveToFirst();
        // Walks to the position after the last row; moveToPrevious then steps back onto the last
        // row itself. On an empty table the count check below avoids reading from the cursor.
        while (!cursor.isAfterLast()) {

            cursor.moveToNext();
        }

        cursor.moveToPrevious();

        String last = (cursor.getCount() == 0) ? "0000"
                : cursor.getString(cursor.getColumnIndex(COL_PHONE));
        cursor.close();
        return last;
    }

    /**
     * The vehicle and service type tables use plain CREATE TABLE. That works on a fresh install,
     * and in onUpgrade because both are dropped first; the remaining tables use IF NOT EXISTS.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        this.database = db;
        String CREATE_VEHICLES_TABLE = "CREATE TABLE  " + TABLE_VEHICLES + "(" + KEY_ID
                + " INTEGER PRIMARY KEY," + KEY_BRAND + " TEXT," + KEY_MODEL
                + " TEXT" + ")";
        db.execSQL(CREATE_VEHICLES_TABLE);

        String CREATE_SERVTYPE_TABLE = "CREATE TABLE  " + TABLE_SERVTYPE + "(" + KEY_ID
                + " INTEGER PRIMARY KEY," + SERV_TYPE + " TEXT" +  ")";
        db.execSQL(CREATE_SERVTYPE_TABLE);

        db.execSQL(CREATE_REPAIR_TABLE);
        // A failure creating the account table is caught and printed, so onCreate goes on to
        // create the phone and counter tables.
        try
        {
            String CREATE_MULTI_USER_TABLE = "create table if not exists " + MULTI_USER_TABLE + " ("
                    + "ID INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + user_id + " TEXT,"
                    + user_shop_id + " TEXT,"
                    + user_shopname + " TEXT,"
                    + vch_typ + " TEXT,"
                    + check_in + " TEXT,"
                    + at_garage + " TEXT,"
                    + in_prog + " TEXT,"
                    + veh_ready + " TEXT,"
                    + delivery + " TEXT,"
                    + sms_msg + " TEXT,"
                    + rdrct_link + " TEXT,"
                    + andrd_link + " TEXT,"
                    + bkg_flw + " TEXT,"
                    + prm_flg + " TEXT,"
                    + rnw_date + " TEXT,"
                    + acc_status + " TEXT,"
                    + acc_type + " TEXT,"
                    + shop_img + " TEXT,"
                    + shop_addr + " TEXT,"
                    + shop_mail + " TEXT,"
                    + mob_num + " TEXT,"
                    + shop_country + " TEXT" +  ")";
            db.execSQL(CREATE_MULTI_USER_TABLE);
        }catch (SQLException exe)
        {
            exe.printStackTrace();
            System.out.println(" Sql Error " + exe.toString());
        }

        // This block runs on a fresh install (stored version 0) and when onUpgrade re-runs onCreate
        // (version 1). Both tables use IF NOT EXISTS, so running it again leaves their existing rows
        // alone.
        if (db.getVersion()<=1)
        {
            String CREATE_TABLE = "create table if not exists  "
                    + TABLE_NUMBERS + " ("
                    + COL_ID
                    + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + COL_PHONE + " TEXT"
                    + ")";
            db.execSQL(CREATE_TABLE);

            String CREATE_TABLE_3 = "create table if not exists "
                    + TABLE_COUNT + " (" + COL_COUNT_ID
                    + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + COL_CONT_COUNT + " INT" + ")";
            db.execSQL(CREATE_TABLE_3);

            // Inserts a new counter row with value 0 each time this block runs. On a fresh table
            // the autoincrement gives it ID 1, the row every counter method reads.
            String sql_in_tab3 = "insert into " + TABLE_COUNT
                    + " (" + COL_CONT_COUNT + ") VALUES" + "(0)";
            db.execSQL(sql_in_tab3);
        }
    }

    /**
     * Drops only the vehicle, service type and repair tables, so their rows are lost. The phone,
     * counter and account tables keep their rows, because onCreate re-creates them with IF NOT
     * EXISTS.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion,
                          int newVersion) {
        // During onUpgrade, getVersion still reports the old version, because the helper stores
        // the new one only after this method returns. onCreate's version check therefore sees the
        // old value.
        System.out.println("Inside On Upgrade" + db.getVersion());
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_VEHICLES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SERVTYPE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_REPAIRS);

        db.execSQL(CREATE_REPAIR_TABLE);
        System.out.println(" In Create Db ");
        onCreate(db);
    }

    /**
     * Copies each of the first count account rows into the same preference keys, so the values
     * from the last row visited remain. For example, count 2 leaves the second row's values. count
     * must not exceed the row count, or the cursor moves past the end and the reads fail.
     */
    public void set_multi_details(int count) {
        System.out.println(" Inside multi set");
        String selectQuery = "SELECT  * FROM " + MULTI_USER_TABLE;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        cursor.moveToFirst();


        for (int i = 0; i < count; i++) {
            String shpid = cursor.getString(cursor.getColumnIndex(user_shop_id));
            System.out.println(" Out DB " + shpid);

            PreferenceConnector.writeString(context, "SMSMSG", cursor.getString(cursor.getColumnIndex(sms_msg)));
            PreferenceConnector.writeString(context, "USER_COUNTRY", cursor.getString(cursor.getColumnIndex(shop_country)));
            System.out.println(" Inside multi set2");
            PreferenceConnector.writeString(context, "RDRCTLNK",cursor.getString(cursor.getColumnIndex(rdrct_link)));
            PreferenceConnector.writeString(context, "ANDRDLNK", cursor.getString(cursor.getColumnIndex(andrd_link)));
            PreferenceConnector.writeString(context, "BKGFLOW", cursor.getString(cursor.getColumnIndex(bkg_flw)));
            PreferenceConnector.writeString(context, "VCHTYPE", cursor.getString(cursor.getColumnIndex(vch_typ)));
            PreferenceConnector.writeString(context, "PREM_USER_FLAG", cursor.getString(cursor.getColumnIndex(prm_flg)));
            PreferenceConnector.writeString(context, "RENEW_DATE", cursor.getString(cursor.getColumnIndex(rnw_date)));
            PreferenceConnector.writeString(context, "ACC_STATUS", cursor.getString(cursor.getColumnIndex(acc_status)));
            PreferenceConnector.writeString(context, "ACC_TYPE", cursor.getString(cursor.getColumnIndex(acc_type)));
            PreferenceConnector.writeString(context, "USER_SHOPIMAGE", cursor.getString(cursor.getColumnIndex(shop_img)));
            // capitalizeFully lowercases the address and then upper-cases each word's first
            // letter, so "12 MAIN street" is stored as "12 Main Street".
            PreferenceConnector.writeString(context, "USER_SHOPADDRESS", WordUtils.capitalizeFully(cursor.getString(cursor.getColumnIndex(shop_addr))));
            PreferenceConnector.writeString(context, "USER_SHOPEMAILADDRESS", cursor.getString(cursor.getColumnIndex(shop_mail)));




            PreferenceConnector.writeString(context, "CHECKIN_VIEW", cursor.getString(cursor.getColumnIndex(check_in)));
            PreferenceConnector.writeString(context, "ATGARAGE_VIEW", cursor.getString(cursor.getColumnIndex(at_garage)));
            PreferenceConnector.writeString(context, "INPROGRESS_VIEW", cursor.getString(cursor.getColumnIndex(in_prog)));
            PreferenceConnector.writeString(context, "VCHREADY_VIEW", cursor.getString(cursor.getColumnIndex(veh_ready)));
            PreferenceConnector.writeString(context, "DELIVERY_VIEW", cursor.getString(cursor.getColumnIndex(delivery)));
            PreferenceConnector.writeString(context, "LOGO_URL", "");
            PreferenceConnector.writeString(context, "USER_ID", cursor.getString(cursor.getColumnIndex(user_id)));
            PreferenceConnector.writeString(context, "USER_SHOPNAME", cursor.getString(cursor.getColumnIndex(user_shopname)));
           PreferenceConnector.writeString(context, "USER_SHOPID", cursor.getString(cursor.getColumnIndex(user_shop_id)));
            PreferenceConnector.writeString(context, "USER_SHOPPHONE", cursor.getString(cursor.getColumnIndex(mob_num)));
            // Advances to the next row. Each pass reads whatever row the cursor is on, so the rows
            // must be read in step with this move.
            cursor.moveToNext();
        }
        cursor.close();




    }

    /**
     * Removes every account row but keeps the table, so insertMultiTable can write to it again
     * straight away.
     */
    public void truncate_multi_user_table ()
    {
        SQLiteDatabase db = this.getWritableDatabase();

        String sql = "delete from " + MULTI_USER_TABLE;
        db.execSQL(sql);
        System.out.println(" Dropping");
        db.close();
    }

}
