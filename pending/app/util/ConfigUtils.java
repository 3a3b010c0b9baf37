/*
 * Static helpers for configuration: one returns the shared Firebase Remote Config instance, and
 * the other lets a caller fill a ConfigSettings builder through a callback and then returns the
 * built settings.
 */
package app.util;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import function.CharSequenceTransform;

import remote.RemoteServices;

import settings.ConfigSettings;

public abstract class ConfigUtils {

    // 공유 Remote Config 인스턴스를 반환
    public static final FirebaseRemoteConfig getRemoteConfig(RemoteServices receiver) {
        return FirebaseRemoteConfig.getInstance();
    }

    // 빌더에 설정을 적용한 뒤 설정 객체를 생성
    public static final ConfigSettings buildConfig(CharSequenceTransform init) {
        ConfigSettings instance = null;
        ConfigSettings.Builder builder = new ConfigSettings.Builder();
        init.invoke(builder);
        instance = builder.build();

        return instance;
    }

}
