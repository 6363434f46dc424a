/*
 * SQLite helper for the "degisenresimler" database, whose "bilgiler" table holds settings rows
 * with four text columns. bilgileriekle inserts a row. Each of the four update methods changes one
 * column of the row whose id is 1, so none of them has any effect until that row exists.
 * getRowCount reports how many rows exist, bilgilerial reads one row back as a map, and
 * resetTables empties the table. Every method opens and closes its own database handle.
 */
package muda.com.best.top.hd.mercedeswallpapers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;

public class DataBase extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;

    private static final String DATABASE_NAME = "degisenresimler";

    private static final String TABLE_NAME="bilgiler";
    /**
     * These column names also serve as the keys of the map returned by bilgilerial.
     */
    private static String K_ID="id";
    private static String K_DEGISECEKRESIMLER="resimler";
    private static String K_DEGISSINMI="degissinmi";
    private static String K_PERIOD="period";
    private static String K_SAT="sat";

    public DataBase(Context context)
    {
        // onUpgrade is empty, so a version change alone never changes the schema.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        // The column order here fixes the positions 0 to 4 that bilgilerial reads by index.
        String CREATE_TABLE="CREATE TABLE "+TABLE_NAME+"("
                +K_ID+" INTEGER PRIMARY KEY AUTOINCREMENT,"
                +K_DEGISECEKRESIMLER+" TEXT,"
                +K_DEGISSINMI+" TEXT,"
                +K_PERIOD+" TEXT,"
                +K_SAT+" TEXT)";
        sqLiteDatabase.execSQL(CREATE_TABLE);

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    public void bilgileriekle(String degiseceklerResimler,String degissinmi,String period,String sat)
    {

        SQLiteDatabase database=getWritableDatabase();

        ContentValues contentValues=new ContentValues();
        contentValues.put(K_DEGISECEKRESIMLER,degiseceklerResimler);
        contentValues.put(K_DEGISSINMI,degissinmi);
        contentValues.put(K_PERIOD,period);
        contentValues.put(K_SAT,sat);

        // Every call adds a new row. With AUTOINCREMENT, only the first row ever inserted into a
        // freshly created table gets id 1, which is the only row the update methods write to.
        database.insert(TABLE_NAME,null,contentValues);

        database.close();

    }

    public void periodGuncelle(String period)
    {

        SQLiteDatabase database=getWritableDatabase();

        ContentValues contentValues=new ContentValues();
        contentValues.put(K_PERIOD,period);

        // The return value, the number of rows changed, is not checked, here or in the other
        // update methods. If no row with id 1 exists, the call changes nothing without any sign.
        database.update(TABLE_NAME,contentValues,"id=1",null);

        database.close();

    }

    public void satGuncelle(String sat)
    {

        SQLiteDatabase database=getWritableDatabase();

        ContentValues contentValues=new ContentValues();
        contentValues.put(K_SAT,sat);

        database.update(TABLE_NAME,contentValues,"id=1",null);

        database.close();

    }

    public void degiseceklerEkle(String degiseceklerResimler)
    {

        SQLiteDatabase database=getWritableDatabase();

        ContentValues contentValues=new ContentValues();
        contentValues.put(K_DEGISECEKRESIMLER,degiseceklerResimler);

        database.update(TABLE_NAME,contentValues,"id=1",null);
        database.close();

    }

    public void degissinmiGuncelle(String degissinmi)
    {

        SQLiteDatabase database=getWritableDatabase();

        ContentValues contentValues=new ContentValues();
        contentValues.put(K_DEGISSINMI,degissinmi);

        database.update(TABLE_NAME,contentValues,"id=1",null);

        database.close();

    }

    /**
     * Returns an empty map, never null, when no row has the given id. Columns stored as NULL come
     * back as null values under their keys.
     */
    public HashMap<String, String> bilgilerial(int id)
    {
        HashMap<String, String> degerler = new HashMap<String, String>();

        String columns = "SELECT * FROM " + TABLE_NAME + " WHERE " +
                 "id=" + id;

        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor= database.rawQuery(columns, null);

        // The result of moveToFirst is not used; the count check below is what guards the reads.
        cursor.moveToFirst();

        if (cursor.getCount() > 0) {

            degerler.put(K_ID,cursor.getString(0));
            degerler.put(K_DEGISECEKRESIMLER,cursor.getString(1));
            degerler.put(K_DEGISSINMI,cursor.getString(2));
            degerler.put(K_PERIOD,cursor.getString(3));
            degerler.put(K_SAT,cursor.getString(4));

        }

        cursor.close();
        database.close();
        return degerler;
    }

    /**
     * Counts by running a full SELECT and reading the row count of the cursor.
     */
    public int getRowCount() {
        int count = 0;

        String countQuery = "SELECT  * FROM " + TABLE_NAME;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        count = cursor.getCount();
        db.close();
        cursor.close();
        return count;
    }

    public void resetTables() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAME, null, null);
        db.close();
    }

}
