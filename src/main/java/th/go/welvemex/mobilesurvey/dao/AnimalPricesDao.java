/*
 * Reads and writes rows of the AnimalPrices SQLite table through a writable database opened in the
 * constructor. Reads map each cursor row to an AnimalPrices entity by column name.
 * saveAnimalPrices inserts or updates by Id. Every query closes its cursor before returning. close
 * releases the DbHandler, after which the db field is not reopened unless open is called again.
 */
package th.go.welvemex.mobilesurvey.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import th.go.welvemex.mobilesurvey.common.DbHandler;
import th.go.welvemex.mobilesurvey.entity.AnimalPrices;

public class AnimalPricesDao {

    private SQLiteDatabase db;
    private DbHandler dbHandler;

    public AnimalPricesDao(Context context){
        dbHandler = new DbHandler(context);
        // Opening in the constructor means every other method can use db straight away.
        open();
    }

    public void open() throws SQLException {
        db = dbHandler.getWritableDatabase();
    }

    public void close() {
        if(dbHandler != null){
            dbHandler.close();
        }
    }

    /**
     * The cursor must already be positioned on a row. Columns are looked up by name, so the column
     * order in the query does not matter.
     */
    public AnimalPrices cursor2AnimalPrices(Cursor cursor){
        AnimalPrices model = new AnimalPrices();
        model.setId(cursor.getString(cursor.getColumnIndex("Id")));
        model.setAnimalGroupId(cursor.getString(cursor.getColumnIndex("AnimalGroupId")));
        model.setAnimalGroupName(cursor.getString(cursor.getColumnIndex("AnimalGroupName")));
        model.setAnimalId1(cursor.getString(cursor.getColumnIndex("AnimalId1")));
        model.setAnimalName1(cursor.getString(cursor.getColumnIndex("AnimalName1")));
        model.setAnimalId2(cursor.getString(cursor.getColumnIndex("AnimalId2")));
        model.setAnimalName2(cursor.getString(cursor.getColumnIndex("AnimalName2")));
        model.setAnimalId3(cursor.getString(cursor.getColumnIndex("AnimalId3")));
        model.setAnimalName3(cursor.getString(cursor.getColumnIndex("AnimalName3")));
        model.setAnimalValues(cursor.getString(cursor.getColumnIndex("AnimalValues")));
        model.setAnimalLimit(cursor.getString(cursor.getColumnIndex("AnimalLimit")));
        return model;
    }

    public List<AnimalPrices> getAllAnimalPrices() {
        List<AnimalPrices> items = new ArrayList<AnimalPrices>();
        String query = "SELECT * FROM AnimalPrices";
        Cursor cursor = db.rawQuery(query, null);
        // moveToFirst returns false on an empty result, so no rows are read and an empty list is
        // returned rather than null.
        if (cursor.moveToFirst())
            do {
                items.add(cursor2AnimalPrices(cursor));
            } while (cursor.moveToNext());
        if ((cursor != null) && (!cursor.isClosed()))
            cursor.close();
        return items;
    }

    /**
     * Returns a list because nothing here limits Id to one row. A null id goes through
     * String.valueOf and becomes the literal "null", which matches only rows whose Id is that
     * text.
     */
    public List<AnimalPrices> getAnimalPricesById(String id) {
        List<AnimalPrices> items = new ArrayList<AnimalPrices>();
        String query = "SELECT * FROM AnimalPrices WHERE Id = ?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(id)});
        if (cursor.moveToFirst())
            do {
                items.add(cursor2AnimalPrices(cursor));
            } while (cursor.moveToNext());
        if ((cursor != null) && (!cursor.isClosed()))
            cursor.close();
        return items;
    }

    public void clearData(){
        String query = "DELETE FROM AnimalPrices";
        db.execSQL(query);
    }

    /**
     * Upsert by Id: the lookup decides between an insert and an update. The update rewrites every
     * row with that Id. The same model instance is returned.
     */
    public AnimalPrices saveAnimalPrices(AnimalPrices model) {
        ContentValues insertValues = new ContentValues();
        insertValues.put("Id", model.getId());
        insertValues.put("AnimalGroupId", model.getAnimalGroupId());
        insertValues.put("AnimalGroupName", model.getAnimalGroupName());
        insertValues.put("AnimalId1", model.getAnimalId1());
        insertValues.put("AnimalName1", model.getAnimalName1());
        insertValues.put("AnimalId2", model.getAnimalId2());
        insertValues.put("AnimalName2", model.getAnimalName2());
        insertValues.put("AnimalId3", model.getAnimalId3());
        insertValues.put("AnimalName3", model.getAnimalName3());
        insertValues.put("AnimalValues", model.getAnimalValues());
        insertValues.put("AnimalLimit", model.getAnimalLimit());

        String query = "SELECT * FROM AnimalPrices WHERE Id = ?";
        Cursor c = db.rawQuery(query, new String[]{String.valueOf(model.getId())});

        // No row has this Id, so a new row is inserted with all eleven columns.
        if (!c.moveToFirst()){
            insertValues.put("Id", model.getId());
            db.insert("AnimalPrices", null, insertValues);
        }else{
            String whereClause = "Id = ?";
            String[] whereParam = new String[]{String.valueOf(model.getId())};
            db.update("AnimalPrices", insertValues, whereClause, whereParam);
        }
        if ((c != null) && (!c.isClosed()))
            c.close();
        return model;
    }
}
