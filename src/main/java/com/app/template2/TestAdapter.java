/*
 * Wraps one SQLite database for an app's category and subcategory content. After createDatabase()
 * and open() have stored a handle in mDb, read methods return lists of ids and texts, and write
 * helpers insert, update and delete rows. Several text columns are run through customize.decrypt
 * with databaseName before being returned, and a decryption exception yields an empty string
 * instead. Read queries are built by joining table names, column names and ids into the SQL text,
 * while some writers bind their values as parameters.
 */
package com.app.template2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class TestAdapter {
    /**
     * Tag for the error logs written when SQL or database setup fails.
     */
    protected static final String TAG = "DataAdapter";
    private final Context mContext;
    /**
     * Assigned only by open(); every query and write method uses it, so calling any of them before
     * open() throws a NullPointerException.
     */
    private SQLiteDatabase mDb;
    private DatabaseHelper mDbHelper;
    /**
     * Passed as the second argument to every customize.decrypt call; changing it changes how all
     * decrypted titles and content are read back.
     */
    private String databaseName ="ayurvedic_upch15";
    private Customize customize; //Class for Encryption and Decryption

    /**
     * Builds the helper and the decrypt helper but opens nothing; callers must still call
     * createDatabase() and open().
     */
    public TestAdapter(Context context) {
        this.mContext = context;
        mDbHelper = new DatabaseHelper(mContext);
        customize = new Customize();
    }

    /**
     * An IOException from the helper is logged and turned into an unchecked Error, so a failed
     * setup stops the caller instead of returning. Returns this so calls can be chained, e.g. new
     * TestAdapter(ctx).createDatabase().open().
     */
    public TestAdapter createDatabase() throws SQLException {
        try {
            mDbHelper.createDatabase();
        } catch (IOException mIOException) {
            Log.e(TAG, mIOException.toString() + "  UnableToCreateDatabase");
            throw new Error("UnableToCreateDatabase");
        }
        return this;
    }

    /**
     * Calls openDataBase and then close on the helper before taking the handle from
     * getReadableDatabase into mDb; an SQLException is logged and rethrown unchanged.
     */
    public TestAdapter open() throws SQLException {
        try {
            mDbHelper.openDataBase();
            mDbHelper.close();
            mDb = mDbHelper.getReadableDatabase();
        } catch (SQLException mSQLException) {
            Log.e(TAG, "open >>" + mSQLException.toString());
            throw mSQLException;
        }
        return this;
    }

    /**
     * Closes through the helper; mDb keeps its reference, so open() must run again before further
     * queries.
     */
    public void close() {
        mDbHelper.close();
    }

    /**
     * Converts the parallel arrays with createContentValues (values first, names second) and
     * returns the row id from SQLiteDatabase.insert, which is -1 when the insert fails.
     */
    public long insert(String[] columnValues,
                       String[] columnName, String tableName) {

        ContentValues initialValues = createContentValues(columnValues,
                columnName);
        return mDb.insert(tableName, null, initialValues);
    }

    /**
     * The insert result is not returned; success and failure show only on standard output, and any
     * exception is swallowed.
     */
    public void insertValues(ContentValues values, String tablename)
    {
        try{
            mDb.insert(tablename, null, values);
            System.out.print("data Insert in table"+tablename);
        }catch (Exception ex)
        {
            System.out.println(ex.toString());
            System.out.print("error while data Insert in table"+tablename);
        }
    }

    /**
     * Returns every SrId of the given table as text, in the order SQLite yields rows. An empty
     * table gives an empty list; a null cursor gives a one-element list holding null.
     */
    public ArrayList<String> GetId( String tablename) throws SQLException {
        ArrayList<String> myArray = new ArrayList<String>();
        try {
            String sql = "select SrId from " + tablename;
            Cursor mCur = mDb.rawQuery(sql, null);
            if (mCur != null) {
                // moveToFirst is false on an empty result, so the loop is skipped and the cursor
                // is still closed below.
                if (mCur.moveToFirst()) {
                    if (mCur.getCount() > 0) {
                        do {
                            myArray.add(mCur.getString(mCur.getColumnIndex("SrId")));
                        } while (mCur.moveToNext());
                    }
                }
                mCur.close();
            } else {
                myArray.add(null);
            }

        } catch (SQLException mSQLException) {
            Log.e(TAG, "SrId  >>" + mSQLException.toString());
            throw mSQLException;
        }
        return myArray;
    }

    /**
     * Ordered by category_id so that index i here matches index i of GetCategories; for example,
     * with ids 3 and 7, element 1 of both lists describes category 7.
     */
    public ArrayList<Integer> GetCategoriesID() throws SQLException {
        ArrayList<Integer> myArray = new ArrayList<Integer>();
        try {
            String sql = "select category_id from tbl_category order by category_id";
            Cursor mCur = mDb.rawQuery(sql, null);
            if (mCur != null) {
                if (mCur.moveToFirst()) {
                    if (mCur.getCount() > 0) {
                        do {
                            myArray.add(mCur.getInt(mCur.getColumnIndex("category_id")));
                        } while (mCur.moveToNext());
                    }
                }
                mCur.close();
            } else
                myArray.add(null);

        } catch (SQLException mSQLException) {
            Log.e(TAG, "GetCategoriesID  >>" + mSQLException.toString());
            throw mSQLException;
        }
        return myArray;
    }

    public ArrayList<String> GetCategories() throws SQLException {
        ArrayList<String> myArray = new ArrayList<String>();
        try {
            // trim strips surrounding spaces in SQL, and the alias keeps the column name that
            // getColumnIndex looks up below.
            String sql="select trim(category_name) as category_name from tbl_category order by category_id";
            Cursor mCur = mDb.rawQuery(sql, null);
            if (mCur != null) {
                if (mCur.moveToFirst()) {
                    if (mCur.getCount() > 0) {
                        do {
                            myArray.add(mCur.getString(mCur
                                            .getColumnIndex("category_name")
                            ));
                        } while (mCur.moveToNext());
                    }
                }
                mCur.close();
            } else {
                myArray.add(null);
            }

        } catch (SQLException mSQLException) {
            Log.e(TAG, "GetCategories  >>" + mSQLException.toString());
            throw mSQLException;
        }
        return myArray;
    }

    /**
     * Decrypts each sub_category and orders by sub_category_id, giving a list parallel to
     * GetSubCategoriesId for the same category_id.
     */
    public ArrayList<String> GetSubCategories(int category_id)
            throws SQLException {
        ArrayList<String> myArray = new ArrayList<String>();
        try {
            String sql = "select trim(sub_category) as sub_category  from tbl_sub_category where category_id="
                    + category_id + " order by sub_category_id";
            Cursor mCur = mDb.rawQuery(sql, null);
            if (mCur != null) {
                if (mCur.moveToFirst()) {
                    if (mCur.getCount() > 0) {
                        do {
                            String raw = mCur.getString(mCur.getColumnIndex("sub_category"));
                            String title = "";
                            try {
                                // If decryption throws, title stays empty but is still added, so
                                // list length and positions keep matching the id list.
                                title = customize.decrypt(raw, databaseName);

                            } catch (GeneralSecurityException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            myArray.add(title);
                        } while (mCur.moveToNext());
                    }
                }
                mCur.close();
            } else {
                myArray.add(null);
            }
        } catch (SQLException mSQLException) {
            Log.e(TAG, "GetSubCategories  >>" + mSQLException.toString());
            throw mSQLException;
        }
        return myArray;
    }

    /**
     * Same filter and ordering as GetSubCategories, so each id lines up with the decrypted name at
     * the same index.
     */
    public ArrayList<Integer> GetSubCategoriesId(int category_id)
            throws SQLException {
        ArrayList<Integer> myArray = new ArrayList<Integer>();
        try {
            String sql = "select sub_category_id from tbl_sub_category where category_id="
                    + category_id + " order by sub_category_id";
            Cursor mCur = mDb.rawQuery(sql, null);
            if (mCur != null) {
                if (mCur.moveToFirst()) {
                    if (mCur.getCount() > 0) {
                        do {
                            myArray.add(
                                    mCur.getInt(mCur
                                            .getColumnIndex("sub_category_id")));
                        } while (mCur.moveToNext());
                    }
                }
                mCur.close();
            } else {
                myArray.add(null);
            }
        } catch (SQLException mSQLException) {
            Log.e(TAG, "GetSubCategoriesId  >>" + mSQLException.toString());
            throw mSQLException;
        }
        return myArray;
    }

    /**
     * Returns the decrypted main_content of the first matching row; no matching row and a
     * decryption exception both give an empty string.
     */
    public String  GetContent(int id) {
        String content="";
        String sql = "select main_content from tbl_sub_category where sub_category_id="+id;
        Cursor mCur = mDb.rawQuery(sql, null);
        if ((mCur!= null) && ( mCur.getCount() > 0))
        {
            mCur.moveToFirst();
            try {
                content = customize.decrypt(mCur.getString(mCur.getColumnIndex("main_content")), databaseName);

            } catch (GeneralSecurityException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else
        {
            content="";
        }


            mCur.close();

        return content;
    }
   /**
    * Returns image_name as stored, without decryption, or an empty string when no row matches; a
    * NULL column value comes back as null.
    */
   public String GetImageFileName(int id)
    {
        String content="";
        String sql = "select image_name from tbl_sub_category where sub_category_id="+id;
        Cursor mCur = mDb.rawQuery(sql, null);
        if ((mCur!= null) && ( mCur.getCount() > 0))
        {
            mCur.moveToFirst();
            content = mCur.getString(mCur.getColumnIndex("image_name"));

        }
        mCur.close();

        return content;
    }

    /**
     * Distinct Cat values in ascending order, usable as the category filter that GetTitle and
     * GetMsgs compare against Cat.
     */
    public ArrayList<Integer> GetCat() throws SQLException {
        ArrayList<Integer> mycat = new ArrayList<Integer>();
        try {
            String sql = "select Distinct Cat from tbl_status Order By Cat";
            Cursor mCur = mDb.rawQuery(sql, null);
            if (mCur != null) {
                if (mCur.moveToFirst()) {
                    if (mCur.getCount() > 0) {
                        do {
                            mycat.add(
                                    mCur.getInt(mCur
                                            .getColumnIndex("Cat")));
                        } while (mCur.moveToNext());
                    }
                }
                mCur.close();
            } else {
                mycat.add(null);
            }
        } catch (SQLException mSQLException) {
            Log.e(TAG, "Cat  >>" + mSQLException.toString());
            throw mSQLException;
        }
        return mycat;
    }

    /**
     * Reads column sTitle of Table, right-trimmed and decrypted; sCat 0 means no category filter,
     * and any other value keeps only rows whose Cat equals it.
     */
    public ArrayList<String> GetTitle(String sTitle,String Table,int sCat)
            throws SQLException {
        ArrayList<String> myArray = new ArrayList<String>();

        String sql="";
        try {
            if(sCat==0) {
                // order by 1 sorts on the first selected column, which is the stored text before
                // decryption, so the returned titles follow the stored order, not necessarily the
                // order of the decrypted text.
                sql = "select rtrim(" + sTitle + ") as " + sTitle + "  from " + Table+" order by 1";
            }
            else
            {
                sql = "select rtrim(" + sTitle + ") as " + sTitle + "  from " + Table +" where Cat ="+sCat+ " order by 1";
            }
            Cursor mCur = mDb.rawQuery(sql, null);
            if (mCur != null) {
                if (mCur.moveToFirst()) {
                    if (mCur.getCount() > 0) {
                        do {
                            // The alias in the query equals sTitle, so the column is found under
                            // the same name it was selected as.
                            String raw = mCur.getString(mCur.getColumnIndex(sTitle));
                            String title = "";
                            try {
                                title = customize.decrypt(raw, databaseName);

                            } catch (GeneralSecurityException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            myArray.add(title);
                        } while (mCur.moveToNext());
                    }
                }
                mCur.close();
            } else {
                myArray.add(null);
            }
        } catch (SQLException mSQLException) {
            Log.e(TAG, "sTitle  >>" + mSQLException.toString());
            throw mSQLException;
        }
        return myArray;
    }


    /**
     * Same as GetTitle but with no filter and no ORDER BY, so rows come in whatever order SQLite
     * returns them.
     */
    public ArrayList<String> GetAllTitle(String sTitle,String Table)
            throws SQLException {
        ArrayList<String> myArray = new ArrayList<String>();

        String sql="";
        try {
                sql = "select rtrim(" + sTitle + ") as " + sTitle + "  from " + Table;
            Cursor mCur = mDb.rawQuery(sql, null);
            if (mCur != null) {
                if (mCur.moveToFirst()) {
                    if (mCur.getCount() > 0) {
                        do {
                            String raw = mCur.getString(mCur.getColumnIndex(sTitle));
                            String title = "";
                            try {
                                title = customize.decrypt(raw, databaseName);

                            } catch (GeneralSecurityException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            myArray.add(title);
                        } while (mCur.moveToNext());
                    }
                }
                mCur.close();
            } else {
                myArray.add(null);
            }
        } catch (SQLException mSQLException) {
            Log.e(TAG, "sTitle  >>" + mSQLException.toString());
            throw mSQLException;
        }
        return myArray;
    }


    /**
     * Unlike the title readers, values of sMsg are returned as stored, without rtrim or
     * decryption, for rows whose Cat equals mcat.
     */
    public ArrayList<String> GetMsgs(String sMsg,String Table,int mcat)
            throws SQLException {
        ArrayList<String> myArray = new ArrayList<String>();

        String sql="";

        try {

                sql = "select "+sMsg+" from "+Table +" where Cat = "+mcat;
            Cursor mCur = mDb.rawQuery(sql, null);
            if (mCur != null) {
                if (mCur.moveToFirst()) {
                    if (mCur.getCount() > 0) {
                        do {
                                myArray.add(mCur.getString(mCur.getColumnIndex(sMsg)));

                        } while (mCur.moveToNext());
                    }
                }
                mCur.close();
            } else {
                myArray.add(null);
            }
        } catch (SQLException mSQLException) {
            Log.e(TAG, sMsg+">>" + mSQLException.toString());
            throw mSQLException;
        }
        return myArray;
    }

    /**
     * Updates rows whose colname equals rowName, bound as a parameter; String.valueOf turns a null
     * rowName into the text "null". Exceptions are printed and rethrown.
     */
    public void updatevalues(String tablename, ContentValues args,
                             String colname, String rowName) {
        try {
            mDb.update(tablename, args, colname + "=?", new String[]{String.valueOf(rowName)});
            System.out.println("Update Succesfull");
        } catch (Exception ex) {
            System.out.println("Fail To Update");
            throw ex;
        }
    }

    /**
     * where and whereno pass straight through: each ? in where takes the next element of whereno,
     * and a null where updates every row.
     */
    public void updateWIthCondtion(String tablename, ContentValues args,
                                                   String where,String[] whereno) {
        try {
            mDb.update(tablename, args ,where, whereno);
            System.out.println("Update Succesfull");
        } catch (Exception ex) {
            System.out.println("Fail To Update");
            throw ex;
        }
    }
    /**
     * Fixed filter on app_formno; the row count returned by update is discarded.
     */
    public void updatevalues(ContentValues cv, String rowName, String tableName) {
        mDb.update(tableName, cv, "app_formno = ?", new String[]{String.valueOf(rowName)});
    }

    /**
     * With a null where clause, every row of lnt_data_table receives the given values.
     */
    public void updateValues(ContentValues values)
    {
        mDb.update("lnt_data_table", values, null, null);
    }
    /**
     * Names are joined into the SQL, but columnvalue is bound as a parameter; returns the selected
     * column of the first matching row, or an empty string when nothing matches.
     */
    public String fetchvalue(String tablename, String columnvalue, String columnname, String selected) {
        String sql = "select " + selected + " from " + tablename + " where " + columnname + "= ?";
        Cursor cur = mDb.rawQuery(sql, new String[]{String.valueOf(columnvalue)});
        String data = "";
        if (cur != null) {
            if (cur.getCount() > 0) {
                cur.moveToFirst();
                data = cur.getString(cur.getColumnIndex(selected));
            } else {
                data = "";
            }
        }
        cur.close();
        return data;
    }
    /**
     * Stamps the LMD column with the current local time in yyyy/MM/dd HH:mm:ss form.
     */
    public void updateDate(String table_name)
    {
        SimpleDateFormat simpleDateFormat =
                new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Calendar c = Calendar.getInstance();
        System.out.println(simpleDateFormat.format(c.getTime()));
        try {
            ContentValues cv = new ContentValues();
            cv.put("LMD", simpleDateFormat.format(c.getTime()));
            // The subquery takes the largest rowid of SchemeCode whatever table_name is, so only
            // the row of table_name with that same rowid is touched; result counts changed rows, 0
            // when none match. Exceptions are printed and swallowed.
            int result = mDb.update(table_name, cv, "rowid= (select max(rowid) from SchemeCode)", null);
            Log.e("result", String.valueOf(result));
        }catch (Exception e){e.printStackTrace();}
    }


    /**
     * Values then names go to createContentValues, and wherevalue is bound against wherename.
     * Returns the number of rows updated, 0 when none match.
     */
    public long upMaster(String table, String[] col_name, String[] col_value, String wherevalue, String wherename) {
        ContentValues initialValues = createContentValues(col_value,
                col_name);
        long rowsUpdated = mDb.update(table, initialValues, wherename + "=?", new String[]{String.valueOf(wherevalue)});
        Log.d("Updated :", String.valueOf(rowsUpdated));
        return rowsUpdated;
    }




    /**
     * Deletes rows whose deletedColumn equals delValue, bound as a parameter, and returns how many
     * were removed.
     */
    public int delMaster(String table_name, String delValue, String deletedColumn) {

        int rowsDeleted = this.mDb.delete(table_name, deletedColumn + " = ?", new String[]{String.valueOf(delValue)});
        Log.d("Rows Deleted :", String.valueOf(rowsDeleted));
        return rowsDeleted;
    }

    /**
     * Inserts one row built from the parallel arrays; the logged result is the new row id, or -1
     * if the insert failed.
     */
    public void masterSync(String table_name, String[] Col_name, String[] col_value){

        ContentValues cv = createContentValues(col_value,Col_name);
        long result = this.mDb.insert(table_name,null, cv);
        Log.e("syncResult",String.valueOf(result));
    }

    /**
     * No where clause is given, so every row of table_name gets these column values; the log shows
     * how many rows changed.
     */
    public void updateM(String table_name, String[] Col_name, String[] col_value){

        ContentValues cv = createContentValues(col_value,Col_name);
        long result = this.mDb.update(table_name,cv,null,null);
        Log.e("syncUpdateFlag",String.valueOf(result));
    }
    /**
     * Pairs values[i] with columnName[i] for each index of values, all stored as strings. For
     * example, values {"a","b"} and names {"x","y"} give x=a, y=b; names beyond values.length are
     * ignored, and fewer names than values throws ArrayIndexOutOfBoundsException.
     */
    private ContentValues createContentValues(String[] values,
                                              String[] columnName) {
        ContentValues initialValues = new ContentValues();

        for (int i = 0; i < values.length; i++) {
            initialValues.put(columnName[i], values[i]);
        }
        return initialValues;
    }

}
