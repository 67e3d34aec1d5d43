/*
 * Runs the zip and city lookups against the zip_codes table through Room. Each method acquires a
 * prepared statement and binds the query as its single LIKE pattern. It then hands a callable to
 * CoroutinesRoom.execute, together with a cancellation signal. The callable maps each cursor row
 * to a ZipCodeResponse, closing the cursor and releasing the statement in a finally block.
 */
package com.renmenia.database.domain.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import com.renmenia.database.domain.model.ZipCodeResponse;

public final class ZipCodeDaoImpl implements ZipCodeDao {
    public final RoomDatabase db;

    public ZipCodeDaoImpl(RoomDatabase database) {
        this.db = database;
    }

    @Override
    public final Object searchByZip(String query, Continuation<? super List<ZipCodeResponse>> $completion) {
        // The query is bound as the LIKE pattern unchanged, so callers add any % wildcards. A row
        // with _id 5, zip 00501, city Aville and state ST yields id zip:5, zipcode 00501 and
        // suggestion "Aville, ST". If city or state is NULL, the concatenation, and so the
        // suggestion, is NULL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT ('zip:' || _id) as id, zip as zipcode, (city || \", \" || state) as suggestion FROM zip_codes WHERE zip like ?", 1);
        // A null query binds SQL NULL, and LIKE NULL matches no row, so the result is an empty
        // list.
        if (query == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, query);
        }

        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        // The false argument means the read does not run inside a transaction.
        return CoroutinesRoom.execute(this.db, false, cancellationSignal, new Callable<List<ZipCodeResponse>>() {
            @Override
            public final List<ZipCodeResponse> call() throws Exception {
                Cursor _cursor = DBUtil.query(ZipCodeDaoImpl.this.db, _statement, false, null);
                ArrayList<ZipCodeResponse> result;
                try {
                    // Sizing the list from getCount gives one slot per returned row.
                    result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Column indexes follow the SELECT order, and NULL columns become null
                        // fields.
                        String id = _cursor.isNull(0) ? null : _cursor.getString(0);
                        String zipcode = _cursor.isNull(1) ? null : _cursor.getString(1);
                        String suggestion = _cursor.isNull(2) ? null : _cursor.getString(2);
                        result.add(new ZipCodeResponse(id, zipcode, suggestion));
                    }
                } finally {
                    // Releasing returns the statement to Room's shared pool, so it must not be
                    // used after this point.
                    _cursor.close();
                    _statement.release();
                }

                return result;
            }
        }, $completion);
    }

    @Override
    public final Object searchByCity(String query, Continuation<? super List<ZipCodeResponse>> $completion) {
        // Every row gets the same constant id city:0 and no zipcode. DISTINCT over id and
        // suggestion collapses repeated city and state pairs into one suggestion.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT DISTINCT 'city:0' as id, (city || \", \" || state) as suggestion FROM zip_codes WHERE city like ?", 1);
        if (query == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, query);
        }

        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.db, false, cancellationSignal, new Callable<List<ZipCodeResponse>>() {
            @Override
            public final List<ZipCodeResponse> call() throws Exception {
                Cursor _cursor = DBUtil.query(ZipCodeDaoImpl.this.db, _statement, false, null);
                ArrayList<ZipCodeResponse> result;
                try {
                    result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String id = _cursor.isNull(0) ? null : _cursor.getString(0);
                        String suggestion = _cursor.isNull(1) ? null : _cursor.getString(1);
                        // The zipcode slot is null because this query selects no zip column.
                        result.add(new ZipCodeResponse(id, null, suggestion));
                    }
                } finally {
                    _cursor.close();
                    _statement.release();
                }

                return result;
            }
        }, $completion);
    }
}
