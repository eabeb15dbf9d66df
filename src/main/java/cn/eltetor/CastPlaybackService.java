package cn.eltetor;

public class CastPlaybackService {
}
