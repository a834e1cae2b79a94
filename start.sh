#!/bin/sh
# The start: runs the app's server stand-in on 127.0.0.1, then the app under Robolectric (Launch).
# Usage: sh start.sh [ActivityName] [view_id ...]
port=18765
python3 stubs/app_server.py $port &
server=$!
trap 'kill $server' EXIT
activity=$1
[ $# -gt 0 ] && shift
mvn -B test -Dtest=Launch -Dapi.base.url=http://127.0.0.1:$port/api/ \
    -Dlaunch.activity="$activity" -Dlaunch.clicks="$*" | grep -vE '^\[(INFO|WARNING)\]'
