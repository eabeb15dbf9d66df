package cn.eltetor;

public class LoginState {
}
