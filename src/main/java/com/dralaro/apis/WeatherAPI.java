/*
 * Fetches weather data with a GET to the service's weather endpoint and reports it through the
 * WeatherAPIF callback passed to the constructor. request() starts the call, and onResponse turns
 * empty-string values into JSON null, checks the envelope's status, and maps its data member to a
 * WeatherBean with Gson. The callback gets (true, bean) on success, and (false, null) when status
 * is not 200 or the mapping yields null. A network error or a JSONException only prints a stack
 * trace, so in those cases the callback is not invoked.
 */
package com.dralaro.apis;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dralaro.utils.Mlog;
import com.dralaro.utils.taskpool.INetModel;
import com.dralaro.values.Values;
import com.dralaro.values.WeatherBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class WeatherAPI implements INetModel {

    /**
     * Receiver of the outcome; it is called from the HTTP callback, never from request() itself.
     */
    private WeatherAPIF weatherAPIF;

    public WeatherAPI(WeatherAPIF weatherAPIF) {
        this.weatherAPIF = weatherAPIF;
    }


    @Override
    public void request() {
        String url = Values.ServiceURL + "api/weather/getData";
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Mlog.d("天气result = " + response);
                        try {
                            // Replacing every pair of adjacent quotes with null turns empty string
                            // values into JSON null before parsing, e.g. {"city":""} becomes
                            // {"city":null}; getInt throws JSONException when status is missing.
                            JSONObject object = new JSONObject(response.replace("\"\"","null"));
                            if (object.getInt("status") == 200) {

                                // Any Date fields in WeatherBean must arrive in the yyyy-MM-dd
                                // HH:mm pattern; Gson's failure on a mismatch is not a
                                // JSONException, so the catch below does not handle it.
                                Gson mGson = new GsonBuilder()
                                        .setDateFormat("yyyy-MM-dd HH:mm")
                                        .create();
                                WeatherBean result = mGson.fromJson(object.getString("data"), new TypeToken<WeatherBean>() {
                                }.getType());

                                if (result != null) {
                                    weatherAPIF.getWeatherResult(true, result);
                                } else {
                                    weatherAPIF.getWeatherResult(false, null);
                                }
                            } else {
                                weatherAPIF.getWeatherResult(false, null);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public interface WeatherAPIF {
        void getWeatherResult(boolean ret, WeatherBean bean);
    }
}
