/*
 * SQLite helper for the "reklamkaldir" database, whose "reklamlar" table holds a text flag in its
 * kaldir column. bilgileriekle inserts a row, kaldirGuncelle changes the flag on the row whose id
 * is 1, and bilgilerial reads a row back as a map keyed by column name. It follows the same
 * pattern as DataBase, with one data column instead of four.
 */
package muda.com.best.top.hd.mercedeswallpapers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;

public class Database_Noads extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;

    private static final String DATABASE_NAME = "reklamkaldir";

    private static final String TABLE_NAME="reklamlar";
    private static String K_ID="id";
    private static String K_KALDIR="kaldir";

    public Database_Noads(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        String CREATE_TABLE="CREATE TABLE "+TABLE_NAME+"("
                +K_ID+" INTEGER PRIMARY KEY AUTOINCREMENT,"
                +K_KALDIR+" TEXT)";

        sqLiteDatabase.execSQL(CREATE_TABLE);

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    /**
     * Adds a new row on every call. Only the first row ever inserted into the table gets id 1, the
     * row that kaldirGuncelle writes to.
     */
    public void bilgileriekle(String kaldir)
    {

        SQLiteDatabase database=getWritableDatabase();

        ContentValues contentValues=new ContentValues();
        contentValues.put(K_KALDIR,kaldir);

        database.insert(TABLE_NAME,null,contentValues);

        database.close();

    }

    public void kaldirGuncelle(String kaldir)
    {

        SQLiteDatabase database=getWritableDatabase();

        ContentValues contentValues=new ContentValues();
        contentValues.put(K_KALDIR,kaldir);

        // Changes nothing when no row with id 1 exists; the count of changed rows is not checked.
        database.update(TABLE_NAME,contentValues,"id=1",null);

        database.close();

    }

    /**
     * Returns an empty map when the id is absent, so a missing "kaldir" key means there is no row.
     * A key present with a null value means the column holds NULL.
     */
    public HashMap<String, String> bilgilerial(int id)
    {
        HashMap<String, String> degerler = new HashMap<String, String>();

        String columns = "SELECT * FROM " + TABLE_NAME + " WHERE " +
                "id=" + id;

        SQLiteDatabase database = getReadableDatabase();
        Cursor cursor= database.rawQuery(columns, null);

        cursor.moveToFirst();

        if (cursor.getCount() > 0) {

            degerler.put(K_ID,cursor.getString(0));
            degerler.put(K_KALDIR,cursor.getString(1));

        }

        cursor.close();
        database.close();
        return degerler;
    }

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

    /**
     * Deletes every row but keeps the table itself.
     */
    public void resetTables() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAME, null, null);
        db.close();
    }

}
