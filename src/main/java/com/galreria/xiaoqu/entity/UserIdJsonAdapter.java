package com.galreria.xiaoqu.entity;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads user ids that the server sends either as JSON numbers or as strings.
 */
public final class UserIdJsonAdapter extends TypeAdapter<String> {
    @Override
    public String read(JsonReader jsonReader) throws IOException {
        // A numeric id must fit in an int; a larger or fractional number makes nextInt throw.
        if (jsonReader.peek() == JsonToken.NUMBER) {
            return String.valueOf(jsonReader.nextInt());
        }
        return jsonReader.nextString();
    }

    @Override
    public void write(JsonWriter jsonWriter, String userId) throws IOException {
        // Always writes a string, so an id read as a number is written back quoted.
        jsonWriter.value(userId);
    }
}
