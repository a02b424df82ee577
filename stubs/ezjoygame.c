/*
 * Stand-in for the native game libezjoygame.so: no game is played. Each native method the Java
 * side declares logs its call and arguments through android.util.Log (tag "ezjoygame"), and
 * EzAppUtils.onIAPSuccess accepts every credit.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

static void logCall(JNIEnv *env, const char *format, ...)
{
    char message[1024];
    va_list args;
    va_start(args, format);
    vsnprintf(message, sizeof message, format, args);
    va_end(args);

    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    jstring tag = (*env)->NewStringUTF(env, "ezjoygame");
    jstring text = (*env)->NewStringUTF(env, message);
    (*env)->CallStaticIntMethod(env, log, info, tag, text);
    (*env)->DeleteLocalRef(env, text);
    (*env)->DeleteLocalRef(env, tag);
    (*env)->DeleteLocalRef(env, log);
}

/* Logs name(text) for a Java string argument. */
static void logString(JNIEnv *env, const char *name, jstring text)
{
    const char *chars = text ? (*env)->GetStringUTFChars(env, text, NULL) : NULL;
    logCall(env, "%s(%s)", name, chars ? chars : "null");
    if (chars) (*env)->ReleaseStringUTFChars(env, text, chars);
}

JNIEXPORT void JNICALL Java_com_valberia_render_GameActivity_setPackageName(JNIEnv *env, jobject self, jstring name)
{
    logString(env, "setPackageName", name);
}

JNIEXPORT void JNICALL Java_com_valberia_render_GameGLSurfaceView_nativeInit(JNIEnv *env, jclass cls)
{
    logCall(env, "nativeInit()");
}

JNIEXPORT void JNICALL Java_com_valberia_render_GameGLSurfaceView_nativeResize(JNIEnv *env, jclass cls, jint width, jint height)
{
    logCall(env, "nativeResize(%d, %d)", width, height);
}

JNIEXPORT void JNICALL Java_com_valberia_render_GameGLSurfaceView_nativeRender(JNIEnv *env, jclass cls)
{
}

JNIEXPORT jboolean JNICALL Java_com_valberia_helper_EzAppUtils_onIAPSuccess(JNIEnv *env, jclass cls, jint index, jint coins)
{
    logCall(env, "onIAPSuccess(%d, %d)", index, coins);
    return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_com_valberia_helper_FacebookUtils_onFaceBookLoginDone(JNIEnv *env, jclass cls)
{
    logCall(env, "onFaceBookLoginDone()");
}

JNIEXPORT void JNICALL Java_com_valberia_helper_FacebookUtils_onFaceBookLoginCancelled(JNIEnv *env, jclass cls)
{
    logCall(env, "onFaceBookLoginCancelled()");
}

JNIEXPORT void JNICALL Java_com_valberia_helper_FacebookUtils_onFaceBookSessionStatusChanged(JNIEnv *env, jclass cls, jboolean opened)
{
    logCall(env, "onFaceBookSessionStatusChanged(%s)", opened ? "true" : "false");
}

JNIEXPORT void JNICALL Java_com_valberia_helper_FacebookUtils_onFetchFriendsInfoFailed(JNIEnv *env, jclass cls)
{
    logCall(env, "onFetchFriendsInfoFailed()");
}

/* Logs the list's size, then each FriendInfo's id, name and picture address. */
JNIEXPORT void JNICALL Java_com_valberia_helper_FacebookUtils_onFriendsInfo(JNIEnv *env, jclass cls, jobject friends)
{
    jclass listClass = (*env)->GetObjectClass(env, friends);
    jint size = (*env)->CallIntMethod(env, friends, (*env)->GetMethodID(env, listClass, "size", "()I"));
    jmethodID get = (*env)->GetMethodID(env, listClass, "get", "(I)Ljava/lang/Object;");
    logCall(env, "onFriendsInfo(%d)", size);
    for (jint i = 0; i < size; i++) {
        jobject friend = (*env)->CallObjectMethod(env, friends, get, i);
        jclass infoClass = (*env)->GetObjectClass(env, friend);
        const char *fields[] = { "id", "name", "picUrl" };
        for (int f = 0; f < 3; f++) {
            jfieldID field = (*env)->GetFieldID(env, infoClass, fields[f], "Ljava/lang/String;");
            logString(env, fields[f], (jstring) (*env)->GetObjectField(env, friend, field));
        }
    }
}
