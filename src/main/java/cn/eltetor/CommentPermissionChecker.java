package cn.eltetor;

public class CommentPermissionChecker {
}
