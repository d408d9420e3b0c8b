/*
 * Keeps the engine's measurement data in one private SQLite file. initialize opens the file and
 * runs the schema, and every other method uses the database field, so initialize must run first.
 * insertEvent and setParams turn a parameter Bundle into JSON text with toJson. recordParams later
 * reads that text back and merges more keys into each stored event of an app. EventHub reaches the
 * same connection through database() for its own deletes, config writes and VACUUM.
 */
package app.events.tasks;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The engine's SQLite database: stored events, each app's default event parameters and app
 * configs. Parameters are kept as JSON text.
 */
public class EventStore extends Component {
    public static final String DATABASE_NAME = "measurement.db";
    /** The schema, created when the store is initialized. */
    public static final String[] SCHEMA = {
        "CREATE TABLE IF NOT EXISTS raw_events (app_id TEXT NOT NULL, name TEXT NOT NULL, origin TEXT,"
                + " timestamp INTEGER NOT NULL, params TEXT)",
        "CREATE TABLE IF NOT EXISTS default_event_params (app_id TEXT PRIMARY KEY, parameters TEXT NOT NULL)",
        "CREATE TABLE IF NOT EXISTS apps (app_id TEXT PRIMARY KEY, name TEXT, processed_at INTEGER)",
        "CREATE TABLE IF NOT EXISTS user_properties (app_id TEXT NOT NULL, name TEXT NOT NULL, value TEXT,"
                + " PRIMARY KEY (app_id, name))",
        "CREATE TABLE IF NOT EXISTS conditional_properties (app_id TEXT NOT NULL, name TEXT NOT NULL,"
                + " value TEXT, PRIMARY KEY (app_id, name))"
    };

    public final AppConfig config;
    private SQLiteDatabase database;

    public EventStore(AppConfig config) {
        this.config = config;
    }

    /**
     * Opens the database and creates the tables it lacks.
     */
    @Override
    public void initialize() {
        // MODE_PRIVATE keeps the file readable by this app only; opening an existing file leaves
        // its tables and rows as they are.
        database = config.context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
        // Every statement uses IF NOT EXISTS, so running the schema on each start leaves existing
        // tables unchanged.
        for (String statement : SCHEMA) {
            database.execSQL(statement);
        }
        // Called last, once every table exists.
        super.initialize();
    }

    public SQLiteDatabase database() {
        return database;
    }

    public Logger logger() {
        AppConfig.ensureInitialized(config.logger);
        return config.logger;
    }

    /**
     * The first column of the first row, or defaultValue when there is no row.
     */
    public long queryLong(String sql, String[] args, long defaultValue) {
        // try-with-resources closes the cursor on the return and on any exception. For example, a
        // count(*) query always yields one row, so defaultValue only matters for queries that can
        // match nothing.
        try (Cursor cursor = database.rawQuery(sql, args)) {
            return cursor.moveToFirst() ? cursor.getLong(0) : defaultValue;
        }
    }

    public void insertEvent(String appId, Event event) {
        ContentValues values = new ContentValues();
        values.put("app_id", appId);
        values.put("name", event.name);
        values.put("origin", event.origin);
        values.put("timestamp", event.timestamp);
        values.put("params", toJson(event.params.bundle));
        // insertOrThrow raises SQLException instead of returning -1; app_id and name are NOT NULL,
        // so a null app id or event name fails here.
        database.insertOrThrow("raw_events", null, values);
    }

    /**
     * Stores the app's default event parameters, replacing earlier ones.
     */
    public void setParams(Bundle params, String appId) {
        ContentValues values = new ContentValues();
        values.put("app_id", appId);
        values.put("parameters", toJson(params));
        // CONFLICT_REPLACE on the app_id key drops the previous row, so parameters missing from
        // the new Bundle are lost rather than merged.
        database.insertWithOnConflict("default_event_params", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Adds the parameters to the app's stored events; a parameter an event already has keeps its
     * value.
     */
    public void recordParams(Bundle params, String appId) {
        try (Cursor cursor = database.rawQuery("select rowid, params from raw_events where app_id=?", new String[] {appId})) {
            while (cursor.moveToNext()) {
                // A row without params starts from an empty object. Example: stored {"a":1} merged
                // with a=2, b=3 becomes {"a":1,"b":3}.
                JSONObject merged = cursor.isNull(1) ? new JSONObject() : new JSONObject(cursor.getString(1));
                for (String key : params.keySet()) {
                    if (!merged.has(key)) {
                        merged.put(key, JSONObject.wrap(params.get(key)));
                    }
                }
                ContentValues values = new ContentValues();
                values.put("params", merged.toString());
                database.update("raw_events", values, "rowid=?", new String[] {String.valueOf(cursor.getLong(0))});
            }
        } catch (JSONException e) {
            logger().warn.log(e, "Failed to merge default event parameters");
        }
    }

    /**
     * Deletes the app's stored default event parameters.
     */
    public void deleteAppEvents(String appId) {
        // Only the default_event_params row goes; the app's raw_events rows are left in place.
        database.delete("default_event_params", "app_id=?", new String[] {appId});
    }

    private static String toJson(Bundle params) {
        // Bundle values are copied into a map first because the JSONObject is built from a Map.
        HashMap<String, Object> values = new HashMap<>();
        for (String key : params.keySet()) {
            values.put(key, params.get(key));
        }
        return new JSONObject(values).toString();
    }
}
