package com.pririnex.infoplatform.stubserver;

import com.google.gson.JsonObject;

import static com.pririnex.infoplatform.stubserver.Call.require;

/**
 * Users and sign-in: SMS codes, login (SMS or WeChat), the current user, nickname, avatar, phone
 * and WeChat binding, business-card authentication, push settings and feedback.
 * WeChat stand-in: any non-empty code the app sends is taken as a WeChat identity.
 */
class UserHandlers {

    static final String SMS_LOGIN = "1";
    static final String SMS_VALIDATE = "2";
    static final int AUTH_TYPE_SMS = 1;
    static final int AUTH_TYPE_WECHAT = 2;
    static final int BIND_PHONE = 1;
    static final int BIND_WECHAT = 2;

    static void register(StubServer.Routes routes) {
        routes.add("GET", "api/Users/LoginSmsCode", UserHandlers::smsCode);
        routes.add("POST", "api/Users/GetAuthToken", UserHandlers::login);
        routes.add("GET", "api/Users/GetUser", call -> publicUser(call.user()));
        routes.add("POST", "api/Users/SetNickName", UserHandlers::setNickName);
        routes.add("POST", "api/Users/ChangeUserImage", UserHandlers::changeImage);
        routes.add("GET", "api/Users/CheckPhone/*", UserHandlers::checkPhone);
        routes.add("POST", "api/Users/Bind", UserHandlers::bind);
        routes.add("POST", "api/Users/Authenticate", UserHandlers::authenticate);
        routes.add("GET", "api/Users/GetPushSetting", call -> call.state.pushSettings.get(call.userId()));
        routes.add("POST", "api/Users/PushSetting", UserHandlers::syncPushSettings);
        routes.add("POST", "api/Users/Feedbacks", UserHandlers::feedback);
    }

    /** What the app sees of a user (GetUser, Bind). */
    static JsonObject publicUser(JsonObject user) {
        return user.deepCopy();
    }

    private static Object smsCode(Call call) {
        String phone = call.query("phone").trim();
        String type = call.query("type").trim();
        require(phone.matches("1\\d{10}"), "Please enter a valid mobile number");
        require(SMS_LOGIN.equals(type) || SMS_VALIDATE.equals(type), "Unknown code type");
        call.state.sendSmsCode(phone, type);
        return null;
    }

    private static Object login(Call call) {
        State state = call.state;
        int authType = call.bodyInt(AUTH_TYPE_SMS, "authType", "type");
        String code = call.bodyString("code");
        require(!code.trim().isEmpty(), "Please enter the verification code");
        JsonObject user;
        if (authType == AUTH_TYPE_WECHAT) {
            Integer id = state.wechatIdentities.get(code);
            user = id == null ? null : state.users.get(id);
            if (user == null) {
                user = state.newUser("");
                user.addProperty("wxNickname", "WeChat user " + user.get("id").getAsInt());
                state.wechatIdentities.put(code, user.get("id").getAsInt());
            }
        } else if (authType == AUTH_TYPE_SMS) {
            String phone = call.bodyString("phone", "mobile").trim();
            require(!phone.isEmpty(), "Please enter the mobile number");
            state.useSmsCode(phone, SMS_LOGIN, code);
            user = state.userByPhone(phone);
            if (user == null) {
                user = state.newUser(phone);
            }
        } else {
            throw new Call.Fail(Call.CODE_BAD_REQUEST, "Unknown login type");
        }
        return state.issueToken(user);
    }

    private static Object setNickName(Call call) {
        JsonObject user = call.user();
        String nickname = call.bodyString("nickName", "nickname", "username").trim();
        require(!nickname.isEmpty(), "Please enter a nickname");
        require(nickname.length() <= 20, "The nickname is too long");
        user.addProperty("username", nickname);
        return null;
    }

    private static Object changeImage(Call call) {
        JsonObject user = call.user();
        String url = ContentHandlers.storeUpload(call, call.filePart(null), "avatar");
        user.addProperty("image", url);
        return url;
    }

    private static Object checkPhone(Call call) {
        JsonObject user = call.user();
        call.state.useSmsCode(user.get("phone").getAsString(), SMS_VALIDATE, call.tail);
        return null;
    }

    private static Object bind(Call call) {
        State state = call.state;
        JsonObject user = call.user();
        int type = call.bodyInt(0, "type");
        String code = call.bodyString("code");
        require(!code.trim().isEmpty(), "The verification code is missing");
        if (type == BIND_PHONE) {
            String phone = call.bodyString("mobile", "phone").trim();
            require(phone.matches("1\\d{10}"), "Please enter a valid mobile number");
            JsonObject owner = state.userByPhone(phone);
            require(owner == null || owner == user, "This number is bound to another account");
            state.useSmsCode(phone, SMS_VALIDATE, code);
            user.addProperty("phone", phone);
        } else if (type == BIND_WECHAT) {
            Integer owner = state.wechatIdentities.get(code);
            require(owner == null || owner == user.get("id").getAsInt(),
                    "This WeChat account is bound to another account");
            state.wechatIdentities.values().remove(user.get("id").getAsInt());
            state.wechatIdentities.put(code, user.get("id").getAsInt());
            user.addProperty("wxNickname", "WeChat user " + user.get("id").getAsInt());
        } else {
            throw new Call.Fail(Call.CODE_BAD_REQUEST, "Unknown binding type");
        }
        return publicUser(user);
    }

    private static Object authenticate(Call call) {
        JsonObject user = call.user();
        String url = ContentHandlers.storeUpload(call, call.filePart("CardImage"), "card");
        user.addProperty("cardImage", url);
        user.addProperty("authenticate", 1);
        return null;
    }

    private static Object syncPushSettings(Call call) {
        JsonObject settings = call.state.pushSettings.get(call.userId());
        String[][] keys = {
                {"one", "keySwitch"}, {"project", "newProjectReply"}, {"recieveMessage", "receivedMsg"},
                {"recieveEstimation", "receivedComment"}, {"news", "newsReply"},
                {"articleApprovalState", "articleAuditingChange"}};
        for (String[] key : keys) {
            int value = call.bodyInt(-1, key);
            if (value == 0 || value == 1) {
                settings.addProperty(key[0], value);
            }
        }
        return null;
    }

    private static Object feedback(Call call) {
        JsonObject user = call.user();
        String content = call.bodyString("content").trim();
        require(!content.isEmpty(), "Please enter your feedback");
        require(content.length() <= 500, "The feedback is longer than 500 characters");
        JsonObject feedback = new JsonObject();
        feedback.addProperty("userId", user.get("id").getAsInt());
        feedback.addProperty("content", content);
        feedback.addProperty("time", State.now());
        call.state.feedbacks.add(feedback);
        return null;
    }
}
