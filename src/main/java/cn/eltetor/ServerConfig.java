package cn.eltetor;

public class ServerConfig {
}
