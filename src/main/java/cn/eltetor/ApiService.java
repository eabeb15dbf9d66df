package cn.eltetor;

public interface ApiService {
}
